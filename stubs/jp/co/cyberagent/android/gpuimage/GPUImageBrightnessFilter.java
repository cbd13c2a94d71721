// Part of the GPUImage stand-in (see GPUImage.java): keeps the value it is given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    public float brightness;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
}
