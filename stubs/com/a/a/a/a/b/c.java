package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Stand-in for Universal Image Loader's Md5FileNameGenerator (shrunk name): the real one.
 */
public class c extends Md5FileNameGenerator {
}
