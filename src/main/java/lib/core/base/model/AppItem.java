package lib.core.base.model;

import android.content.pm.ResolveInfo;

/** An app that can handle an intent, as the package manager resolved it. */
public class AppItem {
    public ResolveInfo info;
}
