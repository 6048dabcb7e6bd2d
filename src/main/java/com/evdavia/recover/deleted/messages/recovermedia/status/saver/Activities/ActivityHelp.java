/*
 * Shows a help screen of eight collapsible sections, each made of a content layout paired with an
 * arrow image. onCreate finds all sixteen views and collapses every section. buttonClickExpand
 * then toggles the section whose button id matches the clicked view and swaps its arrow between
 * the expand-more and expand-less icons. The visibility of each layout is the only state kept, so
 * nothing is remembered across a recreate.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

public class ActivityHelp extends AppCompatActivity {
    /**
     * Each layout pairs with the image in the same position, and the Nth expand button toggles
     * both.
     */
    public RelativeLayout oneExpandLayout, twoExpandLayout, threeExpandLayout, fourExpandLayout, fiveExpandLayout, sixExpandLayout, sevenExpandLayout, eightExpandLayout;
    public ImageView oneExpandImage, twoExpandImage, threeExpandImage, fourExpandImage, fiveExpandImage, sixExpandImage, sevenExpandImage, eightExpandImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        Toolbar toolbar = findViewById(R.id.help_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       // The first layout's id, one_expand_lay, follows a different pattern from expand_lay_2
       // through expand_lay_8.
       oneExpandLayout = findViewById(R.id.one_expand_lay);
       twoExpandLayout = findViewById(R.id.expand_lay_2);
       threeExpandLayout = findViewById(R.id.expand_lay_3);
       fourExpandLayout = findViewById(R.id.expand_lay_4);
       fiveExpandLayout = findViewById(R.id.expand_lay_5);
       sixExpandLayout = findViewById(R.id.expand_lay_6);
       sevenExpandLayout = findViewById(R.id.expand_lay_7);
       eightExpandLayout = findViewById(R.id.expand_lay_8);
        oneExpandImage = findViewById(R.id.img_expand_1);
        twoExpandImage = findViewById(R.id.img_expand_2);
        threeExpandImage = findViewById(R.id.img_expand_3);
        fourExpandImage = findViewById(R.id.img_expand_4);
        fiveExpandImage = findViewById(R.id.img_expand_5);
        sixExpandImage = findViewById(R.id.img_expand_6);
        sevenExpandImage = findViewById(R.id.img_expand_7);
        eightExpandImage = findViewById(R.id.img_expand_8);
        // Every section starts GONE whatever the layout file sets, so the first click on any
        // button expands its section.
        oneExpandLayout.setVisibility(View.GONE);
        twoExpandLayout.setVisibility(View.GONE);
        threeExpandLayout.setVisibility(View.GONE);
        fourExpandLayout.setVisibility(View.GONE);
        fiveExpandLayout.setVisibility(View.GONE);
        sixExpandLayout.setVisibility(View.GONE);
        sevenExpandLayout.setVisibility(View.GONE);
        eightExpandLayout.setVisibility(View.GONE);

    }
    /**
     * Matches the clicked view's id against the eight button ids. Any other id matches no case and
     * changes nothing.
     */
    public void buttonClickExpand(View view) {
        switch (view.getId()){
            case R.id.one_expand_btn:
                // Only VISIBLE counts as open. VISIBLE becomes GONE with the expand-more icon,
                // while GONE or INVISIBLE becomes VISIBLE with expand-less.
                if(oneExpandLayout.getVisibility() == View.VISIBLE){
                    oneExpandLayout.setVisibility(View.GONE);
                    oneExpandImage.setImageResource(R.drawable.ic_expand_more);
                }else {
                    oneExpandLayout.setVisibility(View.VISIBLE);
                    oneExpandImage.setImageResource(R.drawable.ic_expand_less);
                }
                // Each break stops one click from falling through and toggling the following
                // sections.
                break;
            // Second section: two_expand_btn toggles expand_lay_2 and img_expand_2 by the same
            // rule.
            case R.id.two_expand_btn:
                if(twoExpandLayout.getVisibility() == View.VISIBLE){
                    twoExpandLayout.setVisibility(View.GONE);
                    twoExpandImage.setImageResource(R.drawable.ic_expand_more);
                }else {
                    twoExpandLayout.setVisibility(View.VISIBLE);
                    twoExpandImage.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            // Third section: three_expand_btn drives expand_lay_3 and img_expand_3.
            case R.id.three_expand_btn:
                if(threeExpandLayout.getVisibility() == View.VISIBLE){
                    threeExpandLayout.setVisibility(View.GONE);
                    threeExpandImage.setImageResource(R.drawable.ic_expand_more);
                }else {
                    threeExpandLayout.setVisibility(View.VISIBLE);
                    threeExpandImage.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            // Fourth section: four_expand_btn drives expand_lay_4 and img_expand_4.
            case R.id.four_expand_btn:
                if(fourExpandLayout.getVisibility() == View.VISIBLE){
                    fourExpandLayout.setVisibility(View.GONE);
                    fourExpandImage.setImageResource(R.drawable.ic_expand_more);
                }else {
                    fourExpandLayout.setVisibility(View.VISIBLE);
                    fourExpandImage.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            // Fifth section: five_expand_btn drives expand_lay_5 and img_expand_5.
            case R.id.five_expand_btn:
                if(fiveExpandLayout.getVisibility() == View.VISIBLE){
                    fiveExpandLayout.setVisibility(View.GONE);
                    fiveExpandImage.setImageResource(R.drawable.ic_expand_more);
                }else {
                    fiveExpandLayout.setVisibility(View.VISIBLE);
                    fiveExpandImage.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            // Sixth section: six_expand_btn drives expand_lay_6 and img_expand_6.
            case R.id.six_expand_btn:
                if(sixExpandLayout.getVisibility() == View.VISIBLE){
                    sixExpandLayout.setVisibility(View.GONE);
                    sixExpandImage.setImageResource(R.drawable.ic_expand_more);
                }else {
                    sixExpandLayout.setVisibility(View.VISIBLE);
                    sixExpandImage.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            // Seventh section: seven_expand_btn drives expand_lay_7 and img_expand_7.
            case R.id.seven_expand_btn:
                if(sevenExpandLayout.getVisibility() == View.VISIBLE){
                    sevenExpandLayout.setVisibility(View.GONE);
                    sevenExpandImage.setImageResource(R.drawable.ic_expand_more);
                }else {
                    sevenExpandLayout.setVisibility(View.VISIBLE);
                    sevenExpandImage.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            // Eighth and last section: eight_expand_btn drives expand_lay_8 and img_expand_8.
            case R.id.eight_expand_btn:
                if(eightExpandLayout.getVisibility() == View.VISIBLE){
                    eightExpandLayout.setVisibility(View.GONE);
                    eightExpandImage.setImageResource(R.drawable.ic_expand_more);
                }else {
                    eightExpandLayout.setVisibility(View.VISIBLE);
                    eightExpandImage.setImageResource(R.drawable.ic_expand_less);
                }
                break;
        }
        
    }
}
