package com.elletor.cjprojects.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elletor.cjprojects.Dto.Services;
import com.elletor.cjprojects.R;

/**
 * Shows the title and description of the service sent as the "service" extra. An empty service,
 * sent when a home tile is tapped before the data has arrived, leaves both blank.
 */
public class ServiceDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);

        // Sent by the home tiles and the service cards. A Services with null texts shows as blank
        // fields.
        Services service = (Services) getIntent().getSerializableExtra("service");

        TextView mTitle = findViewById(R.id.tv_service_title);
        TextView mDesc = findViewById(R.id.tv_service_desc);
        mTitle.setText(service.getsTitle());
        mDesc.setText(service.getsDesc());
    }
}
