/*
 * HttpPost subclass whose getMethod reports PATCH, so the request carries a body under that verb.
 */
package vision.http;

import org.apache.http.client.methods.HttpPost;

public class HttpPatch extends HttpPost {

    public static final String METHOD= "PATCH";

    public HttpPatch(String uri) {
        super(uri);
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

}
