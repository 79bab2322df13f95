// Stand-in for Android-Image-Cropper: crop option kinds (the crop view itself is not needed).
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { ON }
}
