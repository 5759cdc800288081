/*
 * Loads sample banks and songs from assets and runs a mixing thread that feeds a streaming
 * AudioTrack. playAudio and stopPlayAudio add or release voices from the caller's thread, while
 * mix on the audio thread reads and prunes the same list, so every access to voices holds its
 * lock. A note aimed at a slot with no bank is dropped. startAudio and stopAudio begin and end the
 * thread, and readyCount shows whether it is still writing.
 */
package com.bravodor.kidspiano;

import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The stage's audio and song engine. Nine sample banks (slots 0..7 the instruments, slot 8 the
 * drums) are mixed into one AudioTrack at the note's pitch; songs are lists of ints.
 *
 * The .mpp files are little-endian:
 * - a sample bank: "MPPS", int32 sample rate, int32 sample count, then per sample int32 note
 *   (the note it sounds at: 0..59 keys, 60..68 drum pads), int32 frame count and that many int16
 *   mono PCM frames. A note plays the bank's nearest sample, resampled to its pitch.
 * - a song file: "MPPG", int32 song count, then per song int32 length and that many int32
 *   values: note and tick pairs, the last value being the end tick.
 */
public class AudioEngine {
    static final int RATE = 22050;
    private static final int FRAMES = 512;
    /**
     * While a voice is releasing, its gain falls by 1/1764 per frame, so it fades out over 1764
     * frames, which is 80 ms at 22050 Hz.
     */
    private static final float RELEASE_STEP = 1.0F / (RATE * 0.08F);

    private static class Bank {
        int rate;
        int[] notes;
        short[][] pcm;
    }

    private static class Voice {
        int note;
        short[] pcm;
        double pos, step;
        float gain = 1.0F;
        boolean releasing;
    }

    private final Bank[] banks = new Bank[9];
    private final List<Voice> voices = new ArrayList<>();
    private int[][] songs = new int[0][];
    private volatile boolean running;
    private volatile int readyCount;
    private Thread thread;

    public void loadAsset(AssetManager assets, String path, int slot) {
        try (DataInputStream in = open(assets, path, "MPPS")) {
            Bank bank = new Bank();
            bank.rate = readInt(in);
            int count = readInt(in);
            bank.notes = new int[count];
            bank.pcm = new short[count][];
            for (int i = 0; i < count; i++) {
                bank.notes[i] = readInt(in);
                bank.pcm[i] = new short[readInt(in)];
                for (int f = 0; f < bank.pcm[i].length; f++) {
                    // The low byte is read unsigned and the high byte signed. Bytes FF 7F give
                    // 32767, and bytes 00 80 give -32768.
                    bank.pcm[i][f] = (short) (in.readUnsignedByte() | in.readByte() << 8);
                }
            }
            // The bank is stored only after the whole file has been read, so a failed load leaves
            // the slot's previous bank in place.
            banks[slot] = bank;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadSong(AssetManager assets, String path) {
        try (DataInputStream in = open(assets, path, "MPPG")) {
            int[][] loaded = new int[readInt(in)][];
            for (int s = 0; s < loaded.length; s++) {
                loaded[s] = new int[readInt(in)];
                for (int i = 0; i < loaded[s].length; i++) loaded[s][i] = readInt(in);
            }
            songs = loaded;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static DataInputStream open(AssetManager assets, String path, String magic) throws IOException {
        InputStream stream = assets.open(path);
        DataInputStream in = new DataInputStream(stream);
        byte[] head = new byte[4];
        in.readFully(head);
        // The first four bytes must spell the magic tag. On a mismatch the stream is closed and an
        // exception is thrown, which the callers catch and log.
        if (!magic.equals(new String(head, "US-ASCII"))) {
            in.close();
            throw new IOException(path + " is not an " + magic + " file");
        }
        return in;
    }

    private static int readInt(DataInputStream in) throws IOException {
        // DataInputStream reads big-endian, so the bytes are reversed. The bytes 22 56 00 00 read
        // as 0x22560000 and become 0x5622, which is 22050.
        return Integer.reverseBytes(in.readInt());
    }

    public int getSongLength(int song) {
        return song >= 0 && song < songs.length ? songs[song].length : 0;
    }

    public int getSongData(int song, int index) {
        // There is no bounds check here: song and index must lie within getSongLength.
        return songs[song][index];
    }

    /** Plays a note: 0..59 on the instrument slot, 60..68 on the drum slot. */
    public void playAudio(int note, int instrument) {
        if (note < 0 || note > 68) return;
        // For notes below 60, instrument indexes banks directly, so it must be 0..8.
        Bank bank = banks[note >= 60 ? 8 : instrument];
        if (bank == null || bank.notes.length == 0) return;
        int nearest = 0;
        for (int i = 1; i < bank.notes.length; i++) {
            // The strict < keeps the earlier sample on a tie, so note 62, which lies between
            // samples 60 and 64, uses 60.
            if (Math.abs(bank.notes[i] - note) < Math.abs(bank.notes[nearest] - note)) nearest = i;
        }
        Voice voice = new Voice();
        voice.note = note;
        voice.pcm = bank.pcm[nearest];
        // The step is the rate ratio times the semitone ratio. A 44100 Hz sample at note 60 played
        // as note 62 steps 2 × 2^(2/12) ≈ 2.245 source frames per output frame.
        voice.step = bank.rate / (double) RATE * Math.pow(2, (note - bank.notes[nearest]) / 12.0);
        synchronized (voices) {
            // Any voice already sounding this note is cut at once, so retriggering a key restarts
            // it rather than stacking copies.
            stopVoice(note, true);
            voices.add(voice);
        }
    }

    /** Releases a sounding note with a short fade; notes that are not sounding are ignored. */
    public void stopPlayAudio(int note) {
        synchronized (voices) {
            stopVoice(note, false);
        }
    }

    private void stopVoice(int note, boolean cut) {
        for (Iterator<Voice> it = voices.iterator(); it.hasNext(); ) {
            Voice voice = it.next();
            if (voice.note != note) continue;
            // A release only marks the voice; mix fades its gain and removes it once the gain
            // reaches 0.
            if (cut) it.remove();
            else voice.releasing = true;
        }
    }

    /** Mixes the sounding notes into out, dropping the ones that have ended. */
    void mix(short[] out) {
        synchronized (voices) {
            for (int f = 0; f < out.length; f++) {
                int sum = 0;
                for (Iterator<Voice> it = voices.iterator(); it.hasNext(); ) {
                    Voice voice = it.next();
                    if (voice.pos >= voice.pcm.length || voice.gain <= 0) {
                        it.remove();
                        continue;
                    }
                    // The index truncates pos, so samples are picked without interpolation.
                    sum += (int) (voice.pcm[(int) voice.pos] * voice.gain);
                    voice.pos += voice.step;
                    if (voice.releasing) voice.gain -= RELEASE_STEP;
                }
                // The sum is clamped to 16 bits: two voices at 20000 add up to 40000, which is
                // written as 32767.
                out[f] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
            }
        }
    }

    public void startAudio() {
        if (running) return;
        running = true;
        int minBuffer = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // FRAMES * 4 bytes is 1024 mono 16-bit frames, the size of two mix buffers. It is used
        // when the device minimum is smaller.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, FRAMES * 4), AudioTrack.MODE_STREAM);
        track.play();
        thread = new Thread(() -> {
            short[] buffer = new short[FRAMES];
            // 512 frames at 22050 Hz come to 23 ms after integer division.
            long bufferMillis = FRAMES * 1000L / RATE;
            while (running) {
                long start = System.currentTimeMillis();
                mix(buffer);
                track.write(buffer, 0, buffer.length);
                readyCount++;
                // write blocks on a device; where it does not, keep to the audio clock
                long left = bufferMillis - (System.currentTimeMillis() - start);
                if (left > 0) {
                    try {
                        Thread.sleep(left);
                    } catch (InterruptedException e) {
                        // stopAudio interrupts the sleep, so the loop ends at once instead of
                        // after another buffer.
                        break;
                    }
                }
            }
            track.stop();
            track.release();
        }, "kids-piano-audio");
        thread.start();
    }

    public void stopAudio() {
        // Clearing running ends the loop even when the interrupt arrives outside the sleep.
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    /** How many buffers the audio thread has written; the stage restarts audio when it stalls. */
    public int getOnAudioReadyCount() {
        return readyCount;
    }
}
