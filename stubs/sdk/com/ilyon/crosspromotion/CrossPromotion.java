// Stand-in for the cross-promotion library: notes that a non-game screen was opened.
package com.ilyon.crosspromotion;

public final class CrossPromotion {
    private static int openedCount;

    public static void nativeOpened() {
        openedCount++;
    }

    public static int getOpenedCount() {
        return openedCount;
    }
}
