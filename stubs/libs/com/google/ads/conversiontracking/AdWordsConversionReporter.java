// Stand-in for the Google AdWords conversion tracking SDK (com.google.ads.conversiontracking), never published to Maven. Plain: nothing is reported.
package com.google.ads.conversiontracking;

import android.content.Context;

public class AdWordsConversionReporter {
    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
                                              boolean isRepeatable) {
    }
}
