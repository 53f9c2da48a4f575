/*
 * Converts a video on a single-thread executor, so jobs run one at a time in the order they are
 * submitted. transcodeVideo captures the caller's looper, or the main looper if there is none,
 * then submits a job that calls remux and posts one final callback to that looper: completed,
 * canceled or failed. remux opens the extractor and muxer, adds every source track to the muxer in
 * its source format, and requires a video track. It then copies samples until the input runs out,
 * posting progress as it goes.
 */
package com.mivivex.androidtranscoder;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mivivex.androidtranscoder.engine.InvalidOutputFormatException;
import com.mivivex.androidtranscoder.format.MediaFormatStrategy;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 视频转码入口: 在单独线程里读入源文件, 按策略决定各轨道的输出格式, 写出 MP4,
 * 结果通过 Listener 在主线程回调.
 * 本引擎只做直通 (策略返回 null 的轨道原样复制到新的 MP4 容器); 策略要求重新编码的轨道同样按原样复制,
 * 并在日志中记下.
 */
public class MediaTranscoder {
    private static final String TAG = "MediaTranscoder";
    private static final int MAXIMUM_THREAD = 1;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile MediaTranscoder sMediaTranscoder;
    private final ExecutorService mExecutor;

    private MediaTranscoder() {
        // One worker thread, so a later job waits until the earlier jobs finish.
        mExecutor = Executors.newFixedThreadPool(MAXIMUM_THREAD);
    }

    public static MediaTranscoder getInstance() {
        if (sMediaTranscoder == null) {
            synchronized (MediaTranscoder.class) {
                if (sMediaTranscoder == null) {
                    sMediaTranscoder = new MediaTranscoder();
                }
            }
        }
        return sMediaTranscoder;
    }

    public Future<Void> transcodeVideo(final FileDescriptor inFileDescriptor, final String outPath,
                                       final MediaFormatStrategy outFormatStrategy, final Listener listener) {
        // Callbacks return to the calling thread's looper; a thread without one, such as a pool
        // thread, gets its callbacks on the main thread.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        final Handler handler = new Handler(looper);
        return mExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Exception caught = null;
                try {
                    remux(inFileDescriptor, outPath, outFormatStrategy, listener, handler);
                } catch (InterruptedIOException e) {
                    Log.i(TAG, "Transcode canceled.", e);
                    caught = e;
                } catch (Exception e) {
                    // Every other exception, including InvalidOutputFormatException when there is
                    // no video track, ends up here and maps to onTranscodeFailed.
                    Log.w(TAG, "Transcode failed: input file (fd: " + inFileDescriptor + ") not found"
                            + " or could not open output file ('" + outPath + "') .", e);
                    caught = e;
                }
                final Exception exception = caught;
                // Posted after all of this job's progress posts, so on the same looper the final
                // callback arrives last.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (exception == null) {
                            listener.onTranscodeCompleted();
                        } else if (exception instanceof InterruptedIOException) {
                            listener.onTranscodeCanceled();
                        } else {
                            listener.onTranscodeFailed(exception);
                        }
                    }
                });
                if (exception != null) {
                    // Rethrown so that Future.get also reports the failure, wrapped in an
                    // ExecutionException; the listener has already been notified in either case.
                    throw exception;
                }
                return null;
            }
        });
    }

    private void remux(FileDescriptor in, String outPath, MediaFormatStrategy strategy,
                       final Listener listener, Handler handler) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(in);
            muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            // Maps each source track index to the index the muxer assigned, so each sample is
            // written to the matching output track.
            int[] outTrack = new int[trackCount];
            long durationUs = 0;
            boolean hasVideo = false;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                MediaFormat wanted = null;
                // A track whose mime is neither video nor audio, or is missing, skips the strategy
                // but is still selected and added to the muxer.
                if (mime != null && mime.startsWith("video/")) {
                    hasVideo = true;
                    wanted = strategy.createVideoOutputFormat(format);
                } else if (mime != null && mime.startsWith("audio/")) {
                    wanted = strategy.createAudioOutputFormat(format);
                }
                if (wanted != null) {
                    Log.d(TAG, "track " + i + " kept as " + mime + " (requested " + wanted + ")");
                }
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    // The longest track duration becomes the divisor for progress; if no track
                    // reports one, durationUs stays 0 and no progress is posted.
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
                // Every track is selected, so the extractor hands out samples from all tracks
                // interleaved.
                extractor.selectTrack(i);
                outTrack[i] = muxer.addTrack(format);
            }
            if (!hasVideo) {
                // Thrown after all tracks are added but before the muxer starts; the finally block
                // still releases both objects.
                throw new InvalidOutputFormatException("No video track in input");
            }
            muxer.start();
            // A single 1 MiB buffer is reused for every sample, and readSampleData fills it from
            // offset 0.
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                // interrupted() clears the flag as it checks it, so the cancellation turns into an
                // InterruptedIOException only once.
                if (Thread.interrupted()) {
                    throw new InterruptedIOException("Transcode canceled");
                }
                int size = extractor.readSampleData(buffer, 0);
                // A negative size means no samples are left.
                if (size < 0) {
                    break;
                }
                info.offset = 0;
                info.size = size;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(outTrack[extractor.getSampleTrackIndex()], buffer, info);
                if (durationUs > 0) {
                    // Example: with durationUs of 10,000,000 and a sample at 2,500,000, progress
                    // is 0.25; min caps later timestamps at 1.0.
                    final double progress = Math.min(1.0, info.presentationTimeUs / (double) durationUs);
                    // One post for each sample, so progress callbacks can arrive very often.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTranscodeProgress(progress);
                        }
                    });
                }
                extractor.advance();
            }
            // Reached only after a clean end of input; when an exception is thrown, the finally
            // block releases the muxer without stopping it.
            muxer.stop();
        } finally {
            // Runs on both success and failure, so the native resources are always freed.
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    public interface Listener {
        /**
         * Called to notify progress.
         *
         * @param progress Progress in [0.0, 1.0] range, or negative value if progress is unknown.
         */
        void onTranscodeProgress(double progress);

        /**
         * Called when transcode completed.
         */
        void onTranscodeCompleted();

        /**
         * Called when transcode canceled.
         */
        void onTranscodeCanceled();

        /**
         * Called when transcode failed.
         *
         * @param exception Exception thrown from engine.
         */
        void onTranscodeFailed(Exception exception);
    }
}
