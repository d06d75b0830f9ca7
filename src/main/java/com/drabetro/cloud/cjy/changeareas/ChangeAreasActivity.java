package com.drabetro.cloud.cjy.changeareas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.entities.ClientsInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the clients (areas); choosing one makes it the current client and sends the home back to change its menus.
 */
public class ChangeAreasActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The names are built in this list's order, so a tapped row's position indexes straight
        // into it.
        final List<ClientsInfoEntity.Clients.ClientDataEntity> clients = AppData.getInstance().getClientsList();
        List<String> names = new ArrayList<>();
        for (ClientsInfoEntity.Clients.ClientDataEntity client : clients) {
            names.add(client.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The client id is set before the home starts, so the home sees the new client when it
            // reads changeMenu.
            AppData.getInstance().setClientId(clients.get(position).getId());
            // The home is a singleTask activity; it reads changeMenu in onNewIntent.
            Intent intent = new Intent(this, HomeAppFiveActivity.class);
            intent.putExtra("changeMenu", true);
            // CLEAR_TOP with SINGLE_TOP reuses the running home and drops anything above it,
            // instead of starting a second home.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });
        setContentView(listView);
    }
}
