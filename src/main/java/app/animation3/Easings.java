/*
 * Defines easing curves as TimeInterpolator constants, each mapping an animation fraction t in
 * [0,1] to eased progress. The in-forms start slowly from 0, and the out-forms slow into 1. The
 * in-out forms double the input, apply the in-curve to the first half and the out-curve to the
 * second, then halve the result so that both halves meet at 0.5. BOUNCE_IN and BOUNCE_IN_OUT are
 * derived from BOUNCE_OUT, so all three share one piecewise definition. PhaseAnimator passes these
 * to its animators through setInterpolator.
 */
package app.animation3;

import android.animation.TimeInterpolator;

import androidx.annotation.RequiresApi;

@RequiresApi(11)
public class Easings {

    /**
     * 2π in float precision. The elastic curves below multiply by the same literal rather than
     * reading this field.
     */
    public static final float TWO_PI = 6.2831855F;
    public static final Easing LINEAR = new Easing() {
        public float getInterpolation(float input) {
            return input;
        }
    };
    public static final Easing QUAD_IN = new Easing() {
        public float getInterpolation(float input) {
            return input * input;
        }
    };
    public static final Easing QUAD_OUT = new Easing() {
        public float getInterpolation(float input) {
            // This is 1-(1-t)^2 expanded. For example, t=0.5 gives -0.5*(-1.5)=0.75.
            return -input * (input - 2.0F);
        }
    };
    public static final Easing QUAD_IN_OUT = new Easing() {
        public float getInterpolation(float input) {
            float scaled = input * 2.0F;
            if (scaled < 1.0F) {
                return 0.5F * scaled * scaled;
            } else {
                // After the decrement, scaled runs from 0 to 1 over the second half. For example,
                // input 0.75 gives scaled 0.5, and -0.5*(0.5*(-1.5)-1)=0.875.
                --scaled;
                return -0.5F * (scaled * (scaled - 2.0F) - 1.0F);
            }
        }
    };
    public static final Easing CUBIC_IN = new Easing() {
        public float getInterpolation(float input) {
            return (float) Math.pow((double) input, 3.0D);
        }
    };
    public static final Easing CUBIC_OUT = new Easing() {
        public float getInterpolation(float input) {
            // (t-1)^3+1 runs from 0 to 1. For example, t=0.5 gives -0.125+1=0.875.
            return (float) Math.pow((double) (input - 1.0F), 3.0D) + 1.0F;
        }
    };
    public static final Easing CUBIC_IN_OUT = new Easing() {
        public float getInterpolation(float input) {
            float scaled = input * 2.0F;
            float result;
            if (scaled < 1.0F) {
                result = (float) Math.pow((double) scaled, 3.0D);
            } else {
                // The second half shifts scaled into [-1,0], so (s-2)^3+2 runs from 1 to 2, and
                // the final halving maps that onto 0.5 to 1.
                result = (float) Math.pow((double) (scaled - 2.0F), 3.0D) + 2.0F;
            }

            return result * 0.5F;
        }
    };
    public static final Easing QUART_IN = new Easing() {
        public float getInterpolation(float input) {
            return (float) Math.pow((double) input, 4.0D);
        }
    };
    public static final Easing QUART_OUT = new Easing() {
        public float getInterpolation(float input) {
            // This is 1-(t-1)^4 written with two negations. For example, t=0.5 gives
            // 1-0.0625=0.9375.
            return -((float) Math.pow((double) (input - 1.0F), 4.0D) - 1.0F);
        }
    };
    public static final Easing QUART_IN_OUT = new Easing() {
        public float getInterpolation(float input) {
            float scaled = input * 2.0F;
            return scaled < 1.0F ? 0.5F * (float) Math.pow((double) scaled, 4.0D) : -0.5F * ((float) Math.pow((double) (scaled - 2.0F), 4.0D) - 2.0F);
        }
    };
    public static final Easing SINE_IN = new Easing() {
        public float getInterpolation(float input) {
            double value = (double) input;
            Double.isNaN(value);
            // 1-cos(t·π/2) is 0 at t=0 and 1 at t=1, because cos(π/2)=0.
            return -((float) Math.cos(value * 1.5707963267948966D)) + 1.0F;
        }
    };
    public static final Easing SINE_OUT = new Easing() {
        public float getInterpolation(float input) {
            double value = (double) input;
            Double.isNaN(value);
            // sin(t·π/2) rises quickly at first and flattens into 1 at t=1.
            return (float) Math.sin(value * 1.5707963267948966D);
        }
    };
    public static final Easing SINE_IN_OUT = new Easing() {
        public float getInterpolation(float input) {
            double value = (double) input;
            Double.isNaN(value);
            // -(cos(πt)-1)/2 traces half a cosine wave, giving 0 at t=0, 0.5 at t=0.5 and 1 at
            // t=1.
            return -0.5F * ((float) Math.cos(value * 3.141592653589793D) - 1.0F);
        }
    };
    public static final Easing EXPO_IN = new Easing() {
        public float getInterpolation(float input) {
            // The formula alone gives 2^-10, about 0.001, at t=0 rather than 0, so input 0 is
            // special-cased to return exactly 0.
            return input != 0.0F ? (float) Math.pow(2.0D, (double) (10.0F * (input - 1.0F))) : 0.0F;
        }
    };
    public static final Easing EXPO_OUT = new Easing() {
        public float getInterpolation(float input) {
            // The formula alone would give 1-2^-10, about 0.999, at t=1, so input 1 is pinned to
            // exactly 1.
            return input != 1.0F ? -((float) Math.pow(2.0D, (double) (-10.0F * input))) + 1.0F : 1.0F;
        }
    };
    public static final Easing EXPO_IN_OUT = new Easing() {
        public float getInterpolation(float input) {
            // Both endpoints are pinned for the same reason as in EXPO_IN and EXPO_OUT. Input 0.5
            // gives scaled 1 and takes the second branch: -2^0+2=1, which is halved to 0.5.
            if (input == 0.0F) {
                return 0.0F;
            } else if (input == 1.0F) {
                return 1.0F;
            } else {
                float scaled = input * 2.0F;
                scaled = scaled < 1.0F ? (float) Math.pow(2.0D, (double) (10.0F * (scaled - 1.0F))) : -((float) Math.pow(2.0D, (double) (-10.0F * (scaled - 1.0F)))) + 2.0F;
                return 0.5F * scaled;
            }
        }
    };
    public static final Easing CIRC_IN = new Easing() {
        public float getInterpolation(float input) {
            // 1-sqrt(1-t^2). Inputs outside [-1,1] make the square root NaN.
            return -((float) Math.sqrt((double) (1.0F - input * input)) - 1.0F);
        }
    };
    public static final Easing CIRC_OUT = new Easing() {
        public float getInterpolation(float input) {
            // Shifting to t-1 gives sqrt(1-(t-1)^2), which is 0 at t=0 and 1 at t=1.
            --input;
            return (float) Math.sqrt((double) (1.0F - input * input));
        }
    };
    public static final Easing CIRC_IN_OUT = new Easing() {
        public float getInterpolation(float input) {
            input *= 2.0F;
            if (input < 1.0F) {
                return -0.5F * ((float) Math.sqrt((double) (1.0F - input * input)) - 1.0F);
            } else {
                // Shifts the doubled input into [-1,0] so the square-root arc rises from 0.5 to 1.
                input -= 2.0F;
                return 0.5F * ((float) Math.sqrt((double) (1.0F - input * input)) + 1.0F);
            }
        }
    };
    public static final Easing ELASTIC_IN = new Easing() {
        public float getInterpolation(float input) {
            if (input == 0.0F) {
                return 0.0F;
            } else if (input == 1.0F) {
                return 1.0F;
            } else {
                float period = 0.3F;
                float amplitude = 1.0F;
                // With amplitude 1, asin(1)=π/2, so shift = period/(2π)·π/2 = period/4 = 0.075.
                float shift = 0.047746483F * (float) Math.asin((double) (1.0F / amplitude));
                --input;
                // After input becomes t-1, the 2^(10(t-1)) envelope grows the oscillation toward
                // the end, and the sine has period 0.3. The pinned endpoints keep 0 and 1 exact.
                return -(amplitude * (float) Math.pow(2.0D, (double) (10.0F * input)) * (float) Math.sin((double) ((input - shift) * 6.2831855F / period)));
            }
        }
    };
    public static final Easing ELASTIC_OUT = new Easing() {
        public float getInterpolation(float input) {
            if (input == 0.0F) {
                return 0.0F;
            } else if (input == 1.0F) {
                return 1.0F;
            } else {
                float period = 0.3F;
                float amplitude = 1.0F;
                float shift = 0.047746483F * (float) Math.asin((double) (1.0F / amplitude));
                // A decaying envelope 2^(-10t) times a sine of period 0.3, added to 1, so the
                // value swings above and below 1 while settling.
                return amplitude * (float) Math.pow(2.0D, (double) (-10.0F * input)) * (float) Math.sin((double) ((input - shift) * 6.2831855F / period)) + 1.0F;
            }
        }
    };
    public static final Easing ELASTIC_IN_OUT = new Easing() {
        public float getInterpolation(float input) {
            if (input == 0.0F) {
                return 0.0F;
            }

            input *= 2.0F;
            // The input was doubled, so 2 here means the original input was exactly 1.
            if (input == 2.0F) {
                return 1.0F;
            }

            float amplitude = 1.0F;
            // 0.07161972 is 0.45/(2π) and 2.2222223 is 1/0.45, so this curve uses period 0.45.
            // With amplitude 1, the shift is 0.45/4 = 0.1125.
            float shift = 0.07161972F * (float) Math.asin((double) (1.0F / amplitude));
            if (input < 1.0F) {
                --input;
                return -0.5F * (amplitude * (float) Math.pow(2.0D, (double) (10.0F * input)) * (float) Math.sin((double) ((input * 1.0F - shift) * 6.2831855F * 2.2222223F)));
            }

            --input;
            return amplitude * (float) Math.pow(2.0D, (double) (-10.0F * input)) * 0.5F * (float) Math.sin((double) ((input * 1.0F - shift) * 6.2831855F * 2.2222223F)) + 1.0F;
        }
    };
    public static final Easing BACK_IN = new Easing() {
        public float getInterpolation(float input) {
            // t^2((s+1)t-s) with overshoot s=1.70158 dips below 0 before ending at 1. For example,
            // t=0.5 gives 0.25*(1.35079-1.70158), about -0.088.
            return input * input * (2.70158F * input - 1.70158F);
        }
    };
    public static final Easing BACK_OUT = new Easing() {
        public float getInterpolation(float input) {
            --input;
            // The mirror of BACK_IN, overshooting above 1 before settling. For example, t=0.5
            // gives 0.25*0.35079+1, about 1.088.
            return input * input * (2.70158F * input + 1.70158F) + 1.0F;
        }
    };
    public static final Easing BACK_IN_OUT = new Easing() {
        public float getInterpolation(float input) {
            float overshoot = 1.70158F;
            // The overshoot is enlarged by 1.525, to about 2.595, for the in-out form, where each
            // half covers only half the range.
            float scaledOvershoot = overshoot * 1.525F;
            input *= 2.0F;
            if (input < 1.0F) {
                return 0.5F * input * input * ((scaledOvershoot + 1.0F) * input - scaledOvershoot);
            } else {
                input -= 2.0F;
                return 0.5F * (input * input * ((scaledOvershoot + 1.0F) * input + scaledOvershoot) + 2.0F);
            }
        }
    };
    public static final Easing BOUNCE_IN = new Easing() {
        public float getInterpolation(float input) {
            // Mirrors BOUNCE_OUT through the point (0.5,0.5) by reversing the input and inverting
            // the output.
            return 1.0F - Easings.BOUNCE_OUT.getInterpolation(1.0F - input);
        }
    };
    public static final Easing BOUNCE_OUT = new Easing() {
        public float getInterpolation(float input) {
            // Four parabolas of the form 7.5625(t-c)^2+k, split at 4/11, 8/11 and 10/11. At t=4/11
            // the first arc reaches 7.5625*(16/121)=1. Each later arc touches 1 at its ends and
            // dips only to k (0.75, 0.9375, then 0.984375), which gives shrinking bounces.
            if (input < 0.36363637F) {
                return 7.5625F * input * input;
            } else if (input < 0.72727275F) {
                float shifted = input - 0.54545456F;
                return 7.5625F * shifted * shifted + 0.75F;
            } else if (input < 0.90909094F) {
                float shifted = input - 0.8181818F;
                return 7.5625F * shifted * shifted + 0.9375F;
            } else {
                float shifted = input - 0.95454544F;
                return 7.5625F * shifted * shifted + 0.984375F;
            }
        }
    };
    public static final Easing BOUNCE_IN_OUT = new Easing() {
        public float getInterpolation(float input) {
            // Each half compresses the input into [0,1] and scales the output into its half of the
            // range. An input of exactly 0.5 takes the second branch: BOUNCE_OUT(0)*0.5+0.5 = 0.5.
            return (double) input < 0.5D ? Easings.BOUNCE_IN.getInterpolation(2.0F * input) * 0.5F : Easings.BOUNCE_OUT.getInterpolation(2.0F * input - 1.0F) * 0.5F + 0.5F;
        }
    };

    /**
     * Redeclares TimeInterpolator's method, so every constant above can be passed directly as an
     * Android animator interpolator.
     */
    public interface Easing extends TimeInterpolator {
        float getInterpolation(float input);
    }
}
