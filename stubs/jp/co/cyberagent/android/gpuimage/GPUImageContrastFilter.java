// Part of the GPUImage stand-in (see GPUImage.java): keeps the value it is given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    public float contrast;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
}
