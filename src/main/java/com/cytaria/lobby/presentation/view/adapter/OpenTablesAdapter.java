/*
 * Shows one row per open TableConfig, highlights one row and reports taps with the table's id.
 * Add, update and remove match tables by id, so the backing list and the RecyclerView stay in
 * step. The list passed in is changed in place. selected is a row position and is not shifted when
 * rows are added or removed.
 */
package com.cytaria.lobby.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaria.R;
import com.cytaria.table.TableConfig;

import java.util.List;

/** The strip of open tables (as the table screens report them); a tap brings that table up. */
public class OpenTablesAdapter extends RecyclerView.Adapter<OpenTablesAdapter.Holder> {
    public interface OnTableClickListener {
        void onTableClick(View view, int position, String tableId);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    private final List<TableConfig> tables;
    private final Context context;
    /**
     * Row position of the highlighted table. It starts at the caller's value and changes only on a
     * tap.
     */
    private int selected;
    private OnTableClickListener listener;

    public OpenTablesAdapter(List<TableConfig> tables, Context context, int selected) {
        this.tables = tables;
        this.context = context;
        this.selected = selected;
    }

    public void setOnTableClickListener(OnTableClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(View.inflate(context, R.layout.lobby_open_table_item, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TableConfig table = tables.get(position);
        ((TextView) holder.itemView).setText(table.getName() != null ? table.getName() : table.getRoomName());
        // The row shows its table's name, or the room name when the name is null.
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // Uses the holder's current position, not the one it was bound at, then rebinds every
            // row so the old highlight clears.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            // Reports the table captured at bind time together with the new selected position.
            if (listener != null) listener.onTableClick(v, selected, table.getId());
        });
    }

    @Override
    public int getItemCount() {
        return tables.size();
    }

    private int indexOf(TableConfig table) {
        // Matches by getId, so stored tables need a non-null id; returns -1 when the table is
        // absent.
        for (int i = 0; i < tables.size(); i++) if (tables.get(i).getId().equals(table.getId())) return i;
        return -1;
    }

    public void addTable(TableConfig table) {
        // A table whose id is already present is ignored here; updateTable replaces it instead.
        if (indexOf(table) < 0) {
            tables.add(table);
            notifyItemInserted(tables.size() - 1);
        }
    }

    public void updateTable(TableConfig table) {
        int i = indexOf(table);
        if (i >= 0) {
            tables.set(i, table);
            notifyItemChanged(i);
        }
    }

    public void removeTable(TableConfig table) {
        int i = indexOf(table);
        if (i >= 0) {
            tables.remove(i);
            notifyItemRemoved(i);
        }
    }

    public void applyUpdate(TableConfig table) {
        // Null updates are dropped, and a table not already in the list is not added.
        if (table != null) updateTable(table);
    }
}
