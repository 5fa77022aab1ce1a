package com.norlerex.bigbang.component.activity;

import com.norlerex.bigbang.component.base.BaseActivity;

/** The screen that the quick-settings tile opens. */
public class UniversalCopyActivity extends BaseActivity {
}
