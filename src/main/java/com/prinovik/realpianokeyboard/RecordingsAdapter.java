/*
 * Shows a list of saved recordings and, when a row is tapped, opens the audio player, with an
 * interstitial ad shown first if one has loaded. The constructor starts the ad load and stores the
 * list in a static field that the binding, counting and click code all read. A tap records the
 * chosen recording's URI in AppState before calling showAdOrOpenPlayer, which either shows the ad,
 * whose dismissal then opens the player, or opens the player at once. A separate view in each row
 * shares that recording through the system share chooser.
 */
package com.prinovik.realpianokeyboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.AppState;
import common.RecordingItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class RecordingsAdapter extends RecyclerView.Adapter<RecordingsAdapter.RecordingViewHolder> {
    /**
     * Static, so every adapter instance reads the same list, and constructing a new adapter
     * replaces it for all of them.
     */
    public static ArrayList<RecordingItem> recordings;
    /**
     * Called first on each row tap, before the selection is stored. All the tap steps share one
     * try block, so a missing or throwing listener also skips the player launch.
     */
    public OnItemClickListener clickListener;
    /**
     * Holds the loaded interstitial until it is dismissed; null means no ad has loaded yet or the
     * ad has already been shown.
     */
    public InterstitialAd interstitialAd;
    /**
     * Must be an Activity whenever an ad has loaded, because showAdOrOpenPlayer casts it to
     * Activity in order to show the ad.
     */
    Context context;

    public interface OnItemClickListener {
        void onItemClick(int i, View view);
    }

    public RecordingsAdapter(Context context, ArrayList<RecordingItem> arrayList) {

        this.context = context;
        recordings = arrayList;
        // One request with default options, and this constructor is the only place that loads an
        // ad.
        AdRequest build = new AdRequest.Builder().build();
        // The callback stores its result in interstitialAd and registers an FullScreenContentCallback listener. That
        // listener clears the field and then opens the player, so a later tap takes the direct
        // openPlayer path.
        InterstitialAd.load(context, context.getString(R.string.ad_id_interstitial), build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                RecordingsAdapter.this.interstitialAd = interstitialAd;
                RecordingsAdapter.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        RecordingsAdapter.this.interstitialAd = null;
                        RecordingsAdapter.this.openPlayer();
                    }
                });
            }
        });
    }


    @Override
    public int getItemCount() {
        return recordings.size();
    }

    /**
     * Passes no extras; the recording to play reaches the player only through AppState.selectedUri
     * and AppState.playFromUri, which the row click sets before this runs.
     */
    public void openPlayer() {
        context.startActivity(new Intent(context, PlayAudioActivity.class));
    }

    @Override
    public void onBindViewHolder(RecordingViewHolder recordingViewHolder, int i) {
        recordingViewHolder.titleView.setText(recordings.get(i).getTitle());
        // Overwritten on every bind, so it ends up holding the title of the row bound most
        // recently, not of the row the user tapped.
        AppState.currentTitle = recordings.get(i).getTitle();
        recordingViewHolder.dateView.setText(recordings.get(i).getDate());
        recordingViewHolder.durationView.setText(recordings.get(i).getDuration());
        recordingViewHolder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("audio/*");
                    intent.putExtra(Intent.EXTRA_STREAM, recordings.get(i).getUri());
                    context.startActivity(Intent.createChooser(intent, "Share Sound File"));
                } catch (IllegalStateException | NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public RecordingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new RecordingViewHolder(LayoutInflater.from(context).inflate(R.layout.recordings_list, viewGroup, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    /**
     * Copies the field into a local before the null check, then shows the ad if there is one;
     * otherwise the player opens immediately.
     */
    public void showAdOrOpenPlayer() {
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 != null) {
            interstitialAd2.show((Activity) context);
        } else {
            openPlayer();
        }
    }

    /**
     * Looks up the row's four views once per holder and installs the row click handler that starts
     * playback.
     */
    public class RecordingViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView durationView;
        View timeView;
        TextView titleView;

        public RecordingViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            dateView = view.findViewById(R.id.date);
            durationView = view.findViewById(R.id.duration);
            timeView = view.findViewById(R.id.time);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // getAdapterPosition is read at tap time, so the stored URI follows the
                        // row's current place in the list.
                        RecordingsAdapter.this.clickListener.onItemClick(getAdapterPosition(), view);
                        AppState.selectedUri = recordings.get(getAdapterPosition()).getUri();
                        AppState.playFromUri = true;
                        RecordingsAdapter.this.showAdOrOpenPlayer();
                    } catch (ActivityNotFoundException | IllegalStateException | NullPointerException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
