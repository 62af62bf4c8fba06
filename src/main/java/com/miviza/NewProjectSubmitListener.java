/*
 * Validates and submits the new-project form. The number and the name must each pass
 * Util.isMeaningful; the first field that fails gets a toast and a red background, and the submit
 * stops there. A valid form either stages a new project in NewProjectActivity's static fields and
 * moves on to the items screen, or, when isEditing is set, copies the fields into editingProject
 * and saves it. Phone, address and description are taken as entered, without checks.
 */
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
    final EditText numberField;
    final EditText nameField;
    final EditText phoneField;
    final EditText addressField;
    final EditText descriptionField;
    final RadioButton alButton;

    NewProjectSubmitListener(NewProjectActivity activity, EditText numberField, EditText nameField, EditText phoneField, EditText addressField, EditText descriptionField, RadioButton alButton) {
        this.activity = activity;
        this.numberField = numberField;
        this.nameField = nameField;
        this.phoneField = phoneField;
        this.addressField = addressField;
        this.descriptionField = descriptionField;
        this.alButton = alButton;
    }

    @Override
    public void onClick(View v) {

        // Checks run in order, so when both number and name fail, only the number is flagged and
        // reported on that click.
        if (!Util.isMeaningful(this.numberField.getText().toString())) {
            Toast.makeText(G.appContext, LocaleStrings.projectNumberInvalidMessage, Toast.LENGTH_SHORT).show();
            this.numberField.setBackgroundColor(Color.RED);
            return;
        }

        // A field that passes is set back to transparent, which removes the red mark left by an
        // earlier failed submit.
        this.numberField.setBackgroundColor(Color.TRANSPARENT);

        if (!Util.isMeaningful(this.nameField.getText().toString())) {
            Toast.makeText(G.appContext, LocaleStrings.projectNameInvalidMessage, Toast.LENGTH_SHORT).show();
            this.nameField.setBackgroundColor(Color.RED);
            return;
        }

        this.nameField.setBackgroundColor(Color.TRANSPARENT);

        // A new project is only staged in static fields for the items screen; nothing is saved
        // here.
        if (!NewProjectActivity.isEditing) {
            NewProjectActivity.projectCreated = true;
            NewProjectActivity.projectNumber = this.numberField.getText().toString();
            NewProjectActivity.projectName = this.nameField.getText().toString();
            NewProjectActivity.projectPhone = this.phoneField.getText().toString();
            NewProjectActivity.projectAddress = this.addressField.getText().toString();
            NewProjectActivity.projectDescription = this.descriptionField.getText().toString();

            // The material is Al only when its button is checked; every other case, including no
            // button checked, gives Upvc.
            if (this.alButton.isChecked()) {
                NewProjectActivity.materialType = MaterialType.Al;
            } else {
                NewProjectActivity.materialType = MaterialType.Upvc;
            }

            // open items activity
            Intent intent = G.createIntent(ItemsActivity.class);
            // The items screen is started before this screen finishes, so it takes this screen's
            // place.
            this.activity.startActivity(intent);
            this.activity.finish();
        } else {
            // get the project
            Project project = NewProjectActivity.editingProject;

            // When there is no project to edit, nothing is saved and the screen stays open.
            if (project != null) {
                // save the parameters
                project.projectNumber = this.numberField.getText().toString();
                NewProjectActivity.editingProject.projectName = this.nameField.getText().toString();
                NewProjectActivity.editingProject.telephone = this.phoneField.getText().toString();
                NewProjectActivity.editingProject.address = this.addressField.getText().toString();
                NewProjectActivity.editingProject.description = this.descriptionField.getText().toString();
                // save runs after all five fields are copied, so the stored project receives every
                // change together.
                NewProjectActivity.editingProject.save();

                // close activity
                this.activity.finish();
            }
        }
    }
}
