package com.taltato.tools.screenshotanimator;

import a.a.c.a.b_2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

public class VideoEncoder {
	private a.a.b.i sink;
	private a.a.c.a.b.c encoder;
	private a.a.c.a.b.b track;
	private a.a.b.a.f picture;
	private int frameCount;
	private int timescale;
	private int frameDuration;
	private int startOffset;

	/**
	 * Each frame's time is frameCount * duration in timescale units. Example: duration 2 puts
	 * frames at 0, 2, 4.
	 */
	public VideoEncoder(File file, int timescale, int duration, int offset) throws IOException {
		this.sink = a.a.b.h.b(file);
		this.encoder = new a.a.c.a.b.c(sink, a.a.c.a.a_2.MP4);
		this.track = encoder.a(a.a.c.a.e.VIDEO, timescale);
		this.timescale = timescale;
		this.frameDuration = duration;
		this.startOffset = offset;
	}

	public void addFrame(File imageFile) throws IOException {
		// Size comes from the first frame only; later frames are not measured.
		if (picture == null) {
			Bitmap blank = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
			picture = new a.a.b.a.f(blank.getWidth(), blank.getHeight());
		}
		b_2 videoBox = new b_2(a.a.b.h.a(imageFile), frameCount * frameDuration, timescale, startOffset, frameCount, true, null, frameCount * frameDuration, 0);
		track.a(videoBox);
		frameCount++;
	}

	/**
	 * Call once, after at least one addFrame, since picture is built there; the sink is closed
	 * last.
	 */
	public void finish() throws IOException {
		track.a(a.a.c.a.b.c.a("png ", picture, "JCodec"));
		encoder.a();
		a.a.b.h.a(sink);
	}
}
