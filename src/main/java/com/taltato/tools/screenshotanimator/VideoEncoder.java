package com.taltato.tools.screenshotanimator;

import org.jcodec.common.NIOUtils;
import org.jcodec.common.SeekableByteChannel;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.Brand;
import org.jcodec.containers.mp4.MP4Packet;
import org.jcodec.containers.mp4.TrackType;
import org.jcodec.containers.mp4.muxer.FramesMP4MuxerTrack;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

public class VideoEncoder {
	private SeekableByteChannel sink;
	private MP4Muxer muxer;
	private FramesMP4MuxerTrack track;
	private Size size;
	private int frameCount;
	private int timescale;
	private int pts;
	private int duration;

	/**
	 * Each frame's time is frameCount * pts in timescale units, and each frame lasts duration.
	 * Example: pts 2 puts frames at 0, 2, 4.
	 */
	public VideoEncoder(File file, int timescale, int pts, int duration) throws IOException {
		this.sink = NIOUtils.writableFileChannel(file);
		this.muxer = new MP4Muxer(sink, Brand.MP4);
		this.track = muxer.addTrack(TrackType.VIDEO, timescale);
		this.timescale = timescale;
		this.pts = pts;
		this.duration = duration;
	}

	public void addFrame(File imageFile) throws IOException {
		// Size comes from the first frame only; later frames are not measured.
		if (size == null) {
			Bitmap firstFrame = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
			size = new Size(firstFrame.getWidth(), firstFrame.getHeight());
		}
		MP4Packet packet = new MP4Packet(NIOUtils.fetchFrom(imageFile), frameCount * pts, timescale, duration, frameCount, true, null, frameCount * pts, 0);
		track.addFrame(packet);
		frameCount++;
	}

	/**
	 * Call once, after at least one addFrame, since size is set there; the sink is closed
	 * last.
	 */
	public void finish() throws IOException {
		track.addSampleEntry(MP4Muxer.videoSampleEntry("png ", size, "JCodec"));
		muxer.writeHeader();
		NIOUtils.closeQuietly(sink);
	}
}
