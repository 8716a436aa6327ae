/*
 * Holds one loading row. Its title, progress bar and nested RecyclerView fields start null and are
 * assigned by whoever binds the row.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.custom.CustomTextView;

public final class LoaderViewHolder extends RecyclerView.ViewHolder {
      public CustomTextView titleView;

      public ProgressBar progressBar;

      public RecyclerView recyclerView;
      public LoaderViewHolder(View view) {
         super(view);
      }
}
