// Stand-in for Facebook's game-request dialog, which the code only declares.
package com.facebook.share.widget;

public final class GameRequestDialog {
}
