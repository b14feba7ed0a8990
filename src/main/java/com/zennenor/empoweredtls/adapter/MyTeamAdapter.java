/*
 * Lists team members with name, role and a Glide-loaded profile picture. Because the adapter uses
 * the raw type, onBindViewHolder receives a plain ViewHolder and casts it to MyTeamViewHolder.
 * There are two click paths. A tap on the card starts TeamUserActivity with the member's user id
 * and changed role as extras. A tap elsewhere on the item view calls the OnTeamClickListener given
 * to the constructor, passing the member last bound to that holder.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelMyTeam;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyTeamAdapter extends RecyclerView.Adapter {


    Context context;
    List<ModelMyTeam> teams;

    protected OnTeamClickListener listener;

    public MyTeamAdapter(Context context, List<ModelMyTeam> teams, OnTeamClickListener listener) {
        this.teams = teams;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public MyTeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //inflate your layout and pass it to view holder
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_team, parent, false);
        return new MyTeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates MyTeamViewHolder.
        MyTeamViewHolder viewHolder = (MyTeamViewHolder) holder;
        //bind your view here
        viewHolder.bindTeam(teams.get(position));

        // A new listener replaces the old one on each bind; it reads the list at the position
        // captured now, not at the holder's current adapter position.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeamUserActivity.class);
                // The extra keys UserID and UserRole must match the ones the launched activity
                // reads.
                intent.putExtra("UserID", teams.get(position).getUserId());
                intent.putExtra("UserRole", teams.get(position).getChangedUserRole());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public interface OnTeamClickListener {
        void onTeamClick(ModelMyTeam team);
    }

    public class MyTeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatTextView userNameText, userRoleText;
        public CircleImageView profileImage;
        /**
         * Set by bindTeam and read by onClick, so item-view clicks report the member this holder
         * last showed.
         */
        ModelMyTeam team;
        CardView cardView;

        public MyTeamViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            userNameText = (AppCompatTextView) view.findViewById(R.id.userName);
            userRoleText = (AppCompatTextView) view.findViewById(R.id.userRole);
            profileImage = (CircleImageView) view.findViewById(R.id.imageProfile);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }

        @Override
        public void onClick(View view) {

            if (listener != null) {
                listener.onTeamClick(team);
            }
        }

        public void bindTeam(ModelMyTeam team) {
            // Any exception during binding is caught and printed; team is assigned first, so
            // clicks still report this member even if setting the views or loading the image
            // fails.
            try {
                this.team = team;
                userNameText.setText(team.getName());
                userRoleText.setText(team.getUserRole());

                RequestOptions requestOptions = new RequestOptions();
                // The same profile placeholder is used for both placeholder and error.
                requestOptions = requestOptions.placeholder(R.mipmap.profile_gray);
                requestOptions = requestOptions.error(R.mipmap.profile_gray);

                RequestManager builder = com.bumptech.glide.Glide.with(context);
                // The options are set as the request manager's defaults before the load, so this
                // load gets the placeholder and error image.
                builder.setDefaultRequestOptions(requestOptions);
                builder.load(team.getProfilePictureFullPath()).into(profileImage);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
