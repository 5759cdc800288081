/*
 * Fills one horizontal row of instrument buttons for a single category and marks the one whose id
 * equals the instrument stored in AppSettings. Tapping a button reports that id to the
 * InstrumentListener, then opens a modal progress dialog that a background thread advances until
 * it is full. Tapping the check mark reports onClose instead. Every button in the row shows the
 * same icon resource given to the constructor.
 */
package com.prinovik.realpianokeyboard.activities.piano.fragments.pickinstrument;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import model.SongItem;
import settings.AppSettings;

import com.prinovik.realpianokeyboard.R;

import java.util.List;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi"})
class InstrumentAdapter extends RecyclerView.Adapter<InstrumentAdapter.InstrumentViewHolder> {
    // Created anew by each showLoadingDialog call and read by its handler and worker thread; it is
    // null until the first call.
    public ProgressDialog progressDialog;
    private Context context;
    private List<SongItem> instruments;
    private InstrumentListener listener;
    // Drawable resource set on every row's button, so all instruments in this adapter share one
    // icon.
    private int iconRes;


    public class InstrumentViewHolder extends RecyclerView.ViewHolder {
        ImageButton actionBtn;
        TextView nameTv;
        RelativeLayout checkLayout;

        /**
         * Any exception while finding the views is only printed, which can leave a field null when
         * onBindViewHolder uses it.
         */
        public InstrumentViewHolder(View itemView) {
            super(itemView);
            try {
                this.actionBtn = itemView.findViewById(R.id.entry_pick_instrument_btn);
                this.nameTv = itemView.findViewById(R.id.entry_pick_instrument_name_tv);
                this.checkLayout = itemView.findViewById(R.id.entry_pick_instrument_check_rl);
            } catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError
                    | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Attached to the check layout, which is visible only on the currently stored instrument, so
    // tapping the check mark asks the listener to close rather than select again.
    class CheckClickListener implements View.OnClickListener {
        CheckClickListener() {
        }

        @Override
        public void onClick(View v) {
            InstrumentAdapter.this.listener.onClose();
        }
    }

    public interface InstrumentListener {
        void onInstrumentSelected(int i);

        void onClose();
    }

    InstrumentAdapter(Context context, InstrumentListener listener,  List<SongItem> instruments, int iconRes) {
        this.context = context;
        this.listener = listener;
        this.instruments = instruments;
        this.iconRes = iconRes;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so nothing is bound.
        return instruments != null ? instruments.size() : 0;
    }

    // The handler below is bound to the calling thread's looper, so the increments run there; when
    // this is called from a click, that is the main thread.
    public void showLoadingDialog() {
        try {
            final Handler progressHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    InstrumentAdapter.this.progressDialog.incrementProgressBy(2);
                }
            };
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setMax(100);
            this.progressDialog.setIcon(R.mipmap.logo_realpiano);
            this.progressDialog.setMessage("Please wait while is piano loading...");
            this.progressDialog.setTitle("Piano Keyboard");
            // The horizontal bar style is the one that shows setMax and incrementProgressBy.
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.show();
            // Set after show so taps outside the dialog and the back key cannot dismiss it before
            // the bar fills.
            this.progressDialog.setCancelable(false);
            // The loop ticks every 200 ms and each tick adds 2, so progress goes from 0 to the max
            // of 100 after 50 ticks, about 10 seconds. At that point the dialog is dismissed and a
            // toast is posted through the handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (InstrumentAdapter.this.progressDialog.getProgress() <= InstrumentAdapter.this.progressDialog.getMax()) {
                            Thread.sleep(200);
                            progressHandler.sendMessage(progressHandler.obtainMessage());
                            if (InstrumentAdapter.this.progressDialog.getProgress() == InstrumentAdapter.this.progressDialog.getMax()) {
                                InstrumentAdapter.this.progressDialog.dismiss();
                                progressHandler.post(() -> Toast.makeText(InstrumentAdapter.this.context, "Enjoy Piano Keyboard", Toast.LENGTH_LONG).show());
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError
                | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder( InstrumentViewHolder holder,  final int position) {
        // Marks the instrument whose id matches the stored preference as the current choice.
        if (AppSettings.getInstance(this.context).getInstrument() == this.instruments.get(position).id) {
            holder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkLayout.setVisibility(View.GONE);
        }
        holder.actionBtn.setImageResource(this.iconRes);
        holder.nameTv.setText(this.instruments.get(position).name);
        holder.actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The id goes to the listener first and the dialog opens second; an exception
                    // from either is only printed, so the dialog is skipped if the listener
                    // throws.
                    InstrumentAdapter.this.listener.onInstrumentSelected(InstrumentAdapter.this.instruments.get(position).id);
                    InstrumentAdapter.this.showLoadingDialog();
                } catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError
                        | NullPointerException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        holder.checkLayout.setOnClickListener(new CheckClickListener());
    }

    @Override
    public InstrumentViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new InstrumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_pick_instrument, parent, false));
    }
}
