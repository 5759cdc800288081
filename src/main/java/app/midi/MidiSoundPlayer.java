package app.midi;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import app.notes.NoteTables;
import app.util.SongCatalog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays one SoundPool sample per note index 0–87. streamIds, volumes and playOrder are shared with
 * the fade thread and are touched only while holding this object's monitor.
 */
public class MidiSoundPlayer {
    // Enable sound playback
    boolean playing;
    // Subthread fades out the volume of released sounds
    private FadeThread fadeThread;
    // Key and pitch lookup maps
    private Map<Integer, Integer> keyMap;
    private Map<Integer, Integer> pitchMap;
    // SoundPool for note playback
    private SoundPool soundPool;
    // Sound data indexes
    private int[] soundIds;
    // Stream id of each currently playing pitch index
    private Map<Integer, Integer> streamIds;
    // Volume of current playing sound
    private Map<Integer, Float> volumes;
    // Playing pitches, newest first
    private ArrayList<Integer> playOrder;
    // MIDI Instruments bank index
    private int bankIndex;

    // Subthread for volume fade
    private class FadeThread extends Thread {
        private final MidiSoundPlayer owner;
        public FadeThread(MidiSoundPlayer owner){
            super();
            this.owner = owner;
        }
        @Override
        public void run(){
            super.run();
            // Repeat run
            while(playing&&!this.isInterrupted()){
                try {
                    sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is the same monitor that playNote, holdNote and stop lock, so a fade tick
                // never interleaves with a note change.
                synchronized (owner) {
                    // The keys are copied to an array first because entries are removed inside the
                    // loop; iterating the live key set would throw
                    // ConcurrentModificationException.
                    try {
                        // Iterate current volume levels
                        for (Object k:volumes.keySet().toArray()) {
                            int key = (int)k;
                            // Lower target volume
                            volumes.put(key, volumes.get(key)-0.02f);
                            // Set on play stream
                            soundPool.setVolume(streamIds.get(key), volumes.get(key), volumes.get(key));
                            // Purge faded sound and stream
                            if (volumes.get(key) < 0.2) {
                                // A pitch handed over at 0.99 drops below 0.2 on the 40th tick
                                // (0.99 - 40 * 0.02 = 0.19), roughly 400 ms after holdNote.
                                playOrder.remove((Integer) key);
                                volumes.remove((Integer) key);
                                soundPool.stop(streamIds.remove(key));
                            }
                        }
                    }catch(OutOfMemoryError|RuntimeException e){
                        e.printStackTrace();
                    } catch (Exception e) {
                        if(playOrder.contains(-1)){
                            playOrder.remove(Integer.valueOf(-1));
                        }
                        if(volumes.containsKey(-1)){
                            volumes.remove(-1);
                        }
                        if(streamIds.containsKey(-1)){
                            soundPool.stop(streamIds.remove(-1));
                        }
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public MidiSoundPlayer(Context context, int bankIndex){
        try{
            initialize(bankIndex);
            // {0, 255} is widened to {-3, 258} inside loadSamples, so every mapped note from 21 to
            // 108 passes the range check in loadSample.
            loadSamples(context, new int[]{0, 255});
        }catch (OutOfMemoryError|RuntimeException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initialize(int bankIndex){
        try{
            this.bankIndex = bankIndex;
            // Set up sound objects
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            streamIds = new HashMap<Integer, Integer>();
            playOrder = new ArrayList<Integer>();
            volumes = new HashMap<Integer, Float>();
            pitchMap = NoteTables.buildPitchMap(52);
            keyMap = NoteTables.buildKeyMap(36, 52, null);
        }catch (OutOfMemoryError|RuntimeException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * id is a note index 0–87. The asset name is the prefix plus the mapped note plus the catalog
     * extension, so index 0 opens the file for note 21. A note outside velocityRange leaves
     * soundIds[id] at 0.
     */
    private void loadSample(int id, int[] velocityRange, Context context, String pathPrefix) throws IOException {
        try{
            int pitch = NoteMapper.getNote(id);
            if (pitch >= velocityRange[0] && pitch <= velocityRange[1]) {
                // Load samples
                AssetFileDescriptor afd = context.getAssets().openFd(pathPrefix + pitch + SongCatalog.midExtension);
                // The returned sample id is what playNote later passes to play.
                soundIds[id] = soundPool.load(afd, 1);
                // Close after each load attempt
                afd.close();
            }
        }catch (OutOfMemoryError|RuntimeException e){
            e.printStackTrace();
        }
    }

    /**
     * Allocates soundIds and loads only indexes 21–32 and 68–78 up front; preload fills in the
     * rest. The passed range array is modified in place.
     */
    private void loadSamples(Context context, int[] velocityRange){
        try{
            // Sample ids per note index
            soundIds = new int[88];
            // Path prefix
            String pathPrefix = "MIDIInstruments"+"/"+"MIDI_"+bankIndex+File.separator;
            // Widen the accepted pitch range
            velocityRange[0]-=3;
            velocityRange[1]+=3;
            // First samples; a failure here falls back to the default bank
            for(int i = 21; i < 33; i++){
                try {
                    loadSample(i, velocityRange, context, pathPrefix);
                } catch (Exception ex) {
                    // bankIndex is set to 0 before recursing, so the fallback recurses at most
                    // once. The retry receives the already widened array and widens it again, so
                    // -3 becomes -6.
                    ex.printStackTrace();
                    // Check is already attempted
                    if (bankIndex != 0) {
                        // Retry using default instrument bank
                        bankIndex = 0;
                        // Recursion
                        loadSamples(context, velocityRange);
                    }
                    return;
                }
            }

            // Load the upper middle samples
            for (int j = 68; j < 79; j++) {
                try {
                    loadSample(j, velocityRange, context, pathPrefix);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            // Initial samples are loaded
            SongCatalog.samplesLoading = false;
        }catch(OutOfMemoryError|RuntimeException e){
          e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release(){
        // Unload and release sound pool
        if(soundPool!=null) {
          for (int soundId : soundIds) {
            soundPool.unload(soundId);
          }
          soundPool.release();
        }
        // Reset local sound pool
        soundPool=null;
    }

    public Map<Integer,Integer> getKeyMap(){
      return keyMap;
    }

    /**
     * 21 and 12 match the first block loaded in loadSamples, indexes 21 through 32.
     */
    public int getLowIndex(){
      return 21;
    }

    public int getRange() {
      return 12;
    }

    public int getBaseIndex() {
      return 0;
    }

    public Map<Integer,Integer> getPitchMap() {
      return pitchMap;
    }

    public boolean isPlaying() {
      return playing;
    }

    // Load the remaining MIDI note sounds into soundpool
    public void preload(Context context){
        // Accepted pitch range
        int[] velocityRange = {0, 255};
        // Path prefix
        String pathPrefix = "MIDIInstruments"+"/"+"MIDI_"+bankIndex+File.separator;
        // Widen the accepted pitch range
        velocityRange[0] -= 3;
        // Together with loadSamples, the blocks 0–20, 33–67 and 78–87 below cover all 88 slots.
        velocityRange[1] += 3;
        // Bass samples
        for (int i = 0; i < 21; i++) {
            try {
                loadSample(i, velocityRange, context, pathPrefix);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Check is already attempted
                if (bankIndex != 0) {
                    // Retry using default instrument bank
                    bankIndex = 0;
                    // Recursively redo
                    loadSamples(context, velocityRange);
                }
                return;
            }
        }
        // Load remaining piano samples
        for (int i = 33; i < 68; i++) {
            try {
                loadSample(i, velocityRange, context, pathPrefix);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        for (int i = 78; i < 88; i++) {
            try {
                loadSample(i, velocityRange, context, pathPrefix);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * playing is cleared before the join so the fade loop exits after its current 10 ms sleep.
     * Streams are stopped only after the thread is gone, so no tick touches a stream being
     * stopped.
     */
    public void stop() {
        // Set control boolean flag
        playing = false;
        // Kill spawned fade thread
        if (fadeThread != null) {
            try {
                // Attempt clean join
                fadeThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Terminate thread
            fadeThread.interrupt();
            fadeThread = null;
        }
        // Stop all playing streams
        synchronized(this) {
            if (playOrder != null) {
                for (int key : playOrder) {
                    // Caught per key so that one missing stream id does not skip the remaining
                    // stops.
                    try {
                        // stop all playback
                        soundPool.stop(streamIds.remove(key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                streamIds.clear();
                playOrder.clear();
            }
            // Clear volume map
            if (volumes != null) {
                volumes.clear();
            }
        }
    }

    /**
     * Each call creates a new fade thread, which runs until stop clears playing or interrupts it.
     */
    public void start() {
        // Set control boolean flag
        playing = true;
        // Initialize sound fade thread and start
        fadeThread = new FadeThread(this);
        fadeThread.start();
    }

    /**
     * pitch is a note index into soundIds, 0–87. A pitch in streamIds but not in volumes is still
     * sounding and is left as is. A fading pitch is cut and restarted at 0.99.
     */
    public void playNote(int channel, int pitch){
        // Mux to prevent attempt when closing to prevent clicking
        synchronized(this) {
            // Check sound objects are ready
            // Check index is within range of available sounds
            if (playing && pitch < soundIds.length && pitch > -1) {
                // Check if a new or current pitch
                if(!this.streamIds.containsKey(pitch)) {
                    // New play from scratch at fixed volume
                    this.streamIds.put(pitch, this.soundPool.play(this.soundIds[pitch], 0.99F, 0.99F, 1, 0, 1.0F));
                    // Update index list
                    playOrder.add(0,pitch);
                }else if(volumes.containsKey(pitch)) {
                    // Remove from playOrder to prevent conflict with stop command and volume fade
                    playOrder.remove((Integer)pitch);
                    // Remove from volume to prevent conflict with fade thread
                    volumes.remove((Integer)pitch);
                    // Fast stop and remove from current
                    int thisId = streamIds.remove(pitch);
                    this.soundPool.setVolume(thisId,0.01f,0.01f);
                    this.soundPool.stop(thisId);
                    // Restart playing at fixed volume
                    this.streamIds.put(pitch, this.soundPool.play(this.soundIds[pitch], 0.99F, 0.99F, 1, 0, 1.0F));
                    // Update index list
                    playOrder.add(0, pitch);
                }
                // Bound to immediate available channels
                if (playOrder.size() > 10) {
                    // playOrder is newest first, so index 10 is the oldest note once an 11th
                    // starts. 10 also matches the stream limit the SoundPool was created with.
                    try {
                        int lastId = playOrder.remove(10);
                        // Remove from volume to prevent conflict with fade thread
                        volumes.remove(lastId);
                        // Fast stop, remove from current
                        int thisId = streamIds.remove(lastId);
                        // Fast stop, remove from current
                        this.soundPool.setVolume(thisId,0.01f,0.01f);
                        // Stop play
                        this.soundPool.stop(thisId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Once in volumes, the pitch is lowered by the fade thread 0.02 per tick and stopped below
     * 0.2, unless playNote restarts it first.
     */
    public void holdNote(int channel, int pitch) {
        // Mux to prevent attempt when closing to prevent clicking
        synchronized(this) {
            // Hand pitch to the fade thread, starting at full volume; a pitch without a stream
            // has nothing to fade
            if (streamIds.containsKey(pitch)) {
                volumes.put(pitch, 0.99f);
            }
        }
    }
}
