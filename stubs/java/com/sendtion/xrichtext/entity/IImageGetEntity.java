package com.sendtion.xrichtext.entity;

/**
 * Stand-in for XRichText (not served): gives the picture path of an inserted image object.
 */
public interface IImageGetEntity {
    String getImagePath(Object imageEntity);
}
