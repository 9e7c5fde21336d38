// Stand-in for the chart library MPAndroidChart 3.0.x (served by no registry here): only what ResultActivity uses.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        /**
         * Only this easing is here, while the library's EasingOption lists many more, such as
         * Linear and EaseInQuad.
         */
        EaseInOutQuad
    }
}
