package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Stand-in for Universal Image Loader's DisplayImageOptions (shrunk name): hands on to the real
 * one.
 */
public class c_2 {
	final DisplayImageOptions options;

	c_2(DisplayImageOptions options) {
		this.options = options;
	}

	/** DisplayImageOptions.Builder */
	public static class a_2 {
		private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

		/** showImageOnLoading */
		public a_2 a(int imageRes) {
			builder.showImageOnLoading(imageRes);
			return this;
		}

		/** showImageForEmptyUri */
		public a_2 b(int imageRes) {
			builder.showImageForEmptyUri(imageRes);
			return this;
		}

		/** showImageOnFail */
		public a_2 c(int imageRes) {
			builder.showImageOnFail(imageRes);
			return this;
		}

		/** cacheInMemory */
		public a_2 a(boolean cacheInMemory) {
			builder.cacheInMemory(cacheInMemory);
			return this;
		}

		/** cacheOnDisk */
		public a_2 b(boolean cacheOnDisk) {
			builder.cacheOnDisk(cacheOnDisk);
			return this;
		}

		/** considerExifParams */
		public a_2 c(boolean considerExifParams) {
			builder.considerExifParams(considerExifParams);
			return this;
		}

		/** imageScaleType */
		public a_2 a(com.a.a.b.a.d scaleType) {
			builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
			return this;
		}

		/** build */
		public c_2 a() {
			return new c_2(builder.build());
		}
	}
}
