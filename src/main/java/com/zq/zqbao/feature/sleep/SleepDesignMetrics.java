/*
 * Holds a screen's scale factor and visible height, and converts raw design units into scaled dp
 * floats and packed sp TextUnit longs. equals uses Float.compare on both fields, so NaN equals NaN
 * and 0.0 differs from -0.0, which keeps it consistent with Float.hashCode.
 */
package com.zq.zqbao.feature.sleep;


public final class SleepDesignMetrics {
   public final float scale;
   /**
    * Stored and compared, but not used by either conversion.
    */
   public final float visibleHeight;

   public SleepDesignMetrics(float scale, float visibleHeight) {
      this.scale = scale;
      this.visibleHeight = visibleHeight;
   }

   /**
    * Multiplies design units by scale. For example, raw 20 at scale 1.5 gives 30.0.
    */
   public final float toDp(int raw) {
      return (float)raw * this.scale;
   }

   /**
    * For example, raw 10 at scale 1.2 puts the bits of 12.0 in the low 32 bits, with the sp type
    * bit set above them.
    */
   public final long toSp(int raw) {
      // A TextUnit packs its type (sp = 1 << 32) over the float's bits.
      return 0x100000000L | ((long)Float.floatToRawIntBits((float)raw * this.scale) & 0xffffffffL);
   }

   @Override
   public final String toString() {
      return "SleepDesignMetrics(scale=" + this.scale + ", visibleHeight=" + this.visibleHeight + ")";
   }

   @Override
   public final int hashCode() {
      int result = Float.hashCode(this.scale);
      return result * 31 + Float.hashCode(this.visibleHeight);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SleepDesignMetrics)) {
         return false;
      } else {
         SleepDesignMetrics metrics = (SleepDesignMetrics)other;
         if (Float.compare(this.scale, metrics.scale) != 0) {
            return false;
         } else {
            return Float.compare(this.visibleHeight, metrics.visibleHeight) == 0;
         }
      }
   }
}
