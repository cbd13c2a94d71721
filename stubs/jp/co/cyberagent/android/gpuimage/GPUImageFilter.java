// Part of the GPUImage stand-in (see GPUImage.java): the filter base type, with no shader.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
