/*
 * Shows the search history strings in a RecyclerView, one list_row per entry, and opens
 * TrackerHistoryDetails when an entry's arrow is tapped. The constructor keeps a reference to the
 * list it is given, and both binding and the click handler read from that list. The click handler
 * repeats the space removal and the 4-or-10 length check that TrackerActivity applies before a
 * lookup. It passes the shortened prefix as the extra "number" and the saved entry, unchanged, as
 * "original".
 */
package videocall.chat.guide.locationonmap.number;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import videocall.chat.guide.locationonmap.R;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyHolder> {

    Context context;
    ArrayList<String> arrayList;

    public HistoryAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.list_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        myHolder.textNumber.setText(arrayList.get(i));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView textNumber;
        public LinearLayout layoutMain;
        public ImageView arrowImage;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textNumber = itemView.findViewById(R.id.txtNumber);
            layoutMain = itemView.findViewById(R.id.llMain);
            arrowImage = itemView.findViewById(R.id.arrow);

            arrowImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, TrackerHistoryDetails.class);
                    // The position is read at tap time rather than captured when the holder is
                    // built, because one holder is reused for many rows.
                    String entry = arrayList.get(getAdapterPosition());
                    String NewString = entry.replace(" ", "");
                    Log.e("@@ABC", "hello:=" + NewString);
                    // Only entries that are 4 or 10 characters long after their spaces are removed
                    // open the details screen; a tap on any other length does nothing. For "98765
                    // 43210" the spaces go, leaving ten characters, and the first four, "9876",
                    // are sent as number.
                    if (NewString.length() == 4 || NewString.length() == 10) {


                        if (NewString.length() == 10) {
                            String newNumber = NewString.substring(0, 4);
                            Log.e("mobile", newNumber);
                            NewString = newNumber;
                        }
                        intent.putExtra("number", NewString);
                        intent.putExtra("original", arrayList.get(getAdapterPosition()));
                        context.startActivity(intent);

                    }
                }
            });

        }
    }
}
