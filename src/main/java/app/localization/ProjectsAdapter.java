/*
 * Binds a list of ProjectFile objects to rows and reuses recycled row views.
 */
package app.localization;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miviza.R;

import java.util.ArrayList;

import app.data.ProjectFile;

/**
 * The project list: a row per ProjectFile with its name and number. Item ids are positions in the
 * list, which the context menu uses as indexes.
 */
public class ProjectsAdapter extends BaseAdapter {

    final Activity activity;
    /**
     * The list is raw, and getView casts every element to ProjectFile, so it must hold only that
     * type.
     */
    final ArrayList projects;

    public ProjectsAdapter(Activity activity, ArrayList projects) {
        this.activity = activity;
        this.projects = projects;
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated through the activity's inflater, and only when there is no recycled
        // view.
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.projects_row, parent, false);
        ProjectFile projectFile = (ProjectFile) projects.get(position);
        ((TextView) convertView.findViewById(R.id.txtProjectName)).setText(projectFile.name);
        TextView txtProjectNumber = (TextView) convertView.findViewById(R.id.txtProjectNumber);
        // The number label also gets a pale background: saturation 0.3, value 1, and hue
        // getHueFactor times 360 degrees. A factor of 0.5 gives hue 180.
        txtProjectNumber.setText(projectFile.number.toString());
        // The project number's last digit picks the marker's hue.
        txtProjectNumber.setBackgroundColor(Color.HSVToColor(new float[]{projectFile.getHueFactor() * 360, 0.3f, 1f}));
        return convertView;
    }
}
