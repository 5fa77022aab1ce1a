/*
 * Picks one quote at random from the app's quotes string array, read through the application
 * instance's resources on each call.
 */
package app.util;

import com.norlerex.bigbang.BigBangApp;
import com.norlerex.bigbang.R;

import java.util.Random;

public class QuoteProvider {
    private static final Random RANDOM = new Random();

    public static String getRandomQuote() {
        String[] quotes = BigBangApp.getInstance().getResources().getStringArray(R.array.quotes);
        // The bound is exclusive, so the index runs from 0 to length - 1.
        return quotes[RANDOM.nextInt(quotes.length)];
    }
}
