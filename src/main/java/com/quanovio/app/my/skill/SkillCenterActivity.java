/*
 * Shows the skill center screen by placing one SkillCenterFragment in the container and committing
 * the transaction with custom animations.
 */
package com.quanovio.app.my.skill;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quanovio.app.mall.BaseActivity;
import com.zalralia.app.R;

import app.skill.SkillCenterFragment;

/**
 * 擅长中心
 */
public class SkillCenterActivity extends BaseActivity {

    public Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_skill_center);

        FragmentManager fm = getSupportFragmentManager();
        // Reuses a fragment the manager already holds in the container, such as one restored after
        // recreation, and only creates a new one when there is none.
        currentFragment = fm.findFragmentById(R.id.skill_fragment_container);

        if (currentFragment == null) {
            currentFragment = new SkillCenterFragment();
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // The four animations are, in order, for enter, exit, pop enter and pop exit.
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fragment_open, R.anim.fragment_close);
        // The fragment is tagged with its class's simple name, so it can later be looked up by
        // that tag.
        transaction.replace(R.id.skill_fragment_container, currentFragment, currentFragment.getClass().getSimpleName());
        transaction.commit();
    }

}
