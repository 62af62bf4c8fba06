package com.miviza;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import app.data.Project;
import app.localization.LocaleStrings;
import app.model.MaterialType;
import app.util.Util;

class NewProjectSubmitListener implements View.OnClickListener {
    final NewProjectActivity activity;
    final EditText nameField;
    final EditText addressField;
    final EditText cityField;
    final EditText phoneField;
    final EditText emailField;
    final RadioButton alButton;

    NewProjectSubmitListener(NewProjectActivity activity, EditText nameField, EditText addressField, EditText cityField, EditText phoneField, EditText emailField, RadioButton alButton) {
        this.activity = activity;
        this.nameField = nameField;
        this.addressField = addressField;
        this.cityField = cityField;
        this.phoneField = phoneField;
        this.emailField = emailField;
        this.alButton = alButton;
    }

    @Override
    public void onClick(View v) {

        // Required fields are checked in order; the first failure shows a toast, marks that field
        // red and stops.
        if (!Util.isMeaningful(this.nameField.getText().toString())) {
            Toast.makeText(G.appContext, LocaleStrings.projectNumberInvalidMessage, Toast.LENGTH_SHORT).show();
            this.nameField.setBackgroundColor(Color.RED);
            return;
        }

        // Cleared on success so a red mark from an earlier attempt does not stay.
        this.nameField.setBackgroundColor(Color.TRANSPARENT);

        if (!Util.isMeaningful(this.addressField.getText().toString())) {
            Toast.makeText(G.appContext, LocaleStrings.projectNameInvalidMessage, Toast.LENGTH_SHORT).show();
            this.addressField.setBackgroundColor(Color.RED);
            return;
        }

        this.addressField.setBackgroundColor(Color.TRANSPARENT);

        // Field names differ from what they hold: nameField is the project number, addressField
        // the name, cityField the telephone, phoneField the address, emailField the description. A
        // new project is only staged in static fields for the items screen; nothing is saved here.
        if (!NewProjectActivity.isEditing) {
            NewProjectActivity.projectCreated = true;
            NewProjectActivity.projectNumber = this.nameField.getText().toString();
            NewProjectActivity.projectName = this.addressField.getText().toString();
            NewProjectActivity.projectPhone = this.cityField.getText().toString();
            NewProjectActivity.projectAddress = this.phoneField.getText().toString();
            NewProjectActivity.projectDescription = this.emailField.getText().toString();

            // Material type is set only for new projects; an unchecked al button means Upvc.
            if (this.alButton.isChecked()) {
                NewProjectActivity.materialType = MaterialType.Al;
            } else {
                NewProjectActivity.materialType = MaterialType.Upvc;
            }

            // open items activity
            Intent intent = G.createIntent(ItemsActivity.class);
            this.activity.startActivity(intent);
            // Finishing the form keeps back from returning to it from the items screen.
            this.activity.finish();
        } else {
            // get the project
            Project project = NewProjectActivity.editingProject;

            // With no project to edit, nothing is saved and the form stays open.
            if (project != null) {
                // save the parameters
                project.projectNumber = this.nameField.getText().toString();
                NewProjectActivity.editingProject.projectName = this.addressField.getText().toString();
                NewProjectActivity.editingProject.telephone = this.cityField.getText().toString();
                NewProjectActivity.editingProject.address = this.phoneField.getText().toString();
                NewProjectActivity.editingProject.description = this.emailField.getText().toString();
                NewProjectActivity.editingProject.save();

                // close activity
                this.activity.finish();
            }
        }
    }
}
