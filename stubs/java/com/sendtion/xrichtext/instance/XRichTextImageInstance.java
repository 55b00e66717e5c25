package com.sendtion.xrichtext.instance;

import com.sendtion.xrichtext.entity.IImageGetEntity;
import com.sendtion.xrichtext.entity.IImageLoader;

/**
 * Stand-in for XRichText (not served): the image hooks shared by every RichTextEditor.
 */
public class XRichTextImageInstance {
    private static XRichTextImageInstance instance;

    private IImageLoader iImageLoader;
    private IImageGetEntity iImageGetEntity;

    public static XRichTextImageInstance getInstance() {
        if (instance == null) {
            instance = new XRichTextImageInstance();
        }
        return instance;
    }

    public IImageLoader getIImageLoader() {
        return iImageLoader;
    }

    public void setIImageLoader(IImageLoader iImageLoader) {
        this.iImageLoader = iImageLoader;
    }

    public IImageGetEntity getIImageGetEntity() {
        return iImageGetEntity;
    }

    public void setIImageGetEntity(IImageGetEntity iImageGetEntity) {
        this.iImageGetEntity = iImageGetEntity;
    }
}
