/*
 * Checked exception that carries only a message string.
 */
package vision.http;

public class PatchRequestException extends Exception {
    public PatchRequestException(final String string) {
        super(string);
    }
}
