package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Stand-in for Universal Image Loader's ImageLoaderConfiguration (shrunk name): hands on to the
 * real one.
 */
public class e_2 {
	final ImageLoaderConfiguration configuration;

	e_2(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	/** ImageLoaderConfiguration.Builder */
	public static class a_2 {
		private final ImageLoaderConfiguration.Builder builder;

		public a_2(Context context) {
			builder = new ImageLoaderConfiguration.Builder(context);
		}

		/** threadPriority */
		public a_2 a(int threadPriority) {
			builder.threadPriority(threadPriority);
			return this;
		}

		/** denyCacheImageMultipleSizesInMemory */
		public a_2 a() {
			builder.denyCacheImageMultipleSizesInMemory();
			return this;
		}

		/** diskCacheFileNameGenerator */
		public a_2 a(com.a.a.a.a.b.c generator) {
			builder.diskCacheFileNameGenerator(generator);
			return this;
		}

		/** diskCacheSize */
		public a_2 b(int size) {
			builder.diskCacheSize(size);
			return this;
		}

		/** tasksProcessingOrder */
		public a_2 a(com.a.a.b.a.g order) {
			builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
			return this;
		}

		/** build */
		public e_2 b() {
			return new e_2(builder.build());
		}
	}
}
