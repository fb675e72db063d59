// Stand-in for the old Cicerone 3.x (ru.terrakok.cicerone.android.SupportAppNavigator), which no registry here
// serves: carries out router commands in a FragmentActivity, as fragment transactions in its container or as
// started activities, keeping its own copy of the container's back stack.
package ru.terrakok.cicerone.android;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Carries out router commands in a FragmentActivity, keeping localStack as a copy of the fragment
 * manager's back stack names, which it rebuilds at the start of each batch. Commands run in order.
 * A key with an activity intent starts that activity, and Replace also finishes the current one.
 * Any other key puts its fragment into the container, and Forward adds a back stack entry named by
 * the key. Back and BackTo pop entries, and Back finishes the activity when none remain.
 */
public abstract class SupportAppNavigator implements Navigator {

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final LinkedList<String> localStack = new LinkedList<>();

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    /** The fragment for a screen key; called when createActivityIntent gives no intent. */
    public abstract Fragment createFragment(String screenKey, Object data);

    /** The intent for a screen key that is an activity, or null when it is a fragment. */
    public abstract Intent createActivityIntent(Context context, String screenKey, Object data);

    /** Lets a subclass set animations on the transaction of a fragment command. */
    public void setupFragmentTransactionAnimation(Command command, Fragment currentFragment,
                                                  Fragment nextFragment, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void applyCommands(Command[] commands) {
        fragmentManager.executePendingTransactions();
        localStack.clear();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            localStack.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
        for (Command command : commands) {
            if (command instanceof Forward) {
                forward((Forward) command);
            } else if (command instanceof Replace) {
                replace((Replace) command);
            } else if (command instanceof BackTo) {
                backTo((BackTo) command);
            } else if (command instanceof Back) {
                back();
            }
        }
    }

    private void forward(Forward command) {
        Intent intent = createActivityIntent(activity, command.getScreenKey(), command.getTransitionData());
        if (intent != null) {
            activity.startActivity(intent);
            return;
        }
        addFragment(command, command.getScreenKey(), command.getTransitionData());
    }

    private void replace(Replace command) {
        Intent intent = createActivityIntent(activity, command.getScreenKey(), command.getTransitionData());
        if (intent != null) {
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        if (localStack.isEmpty()) {
            fragmentTransaction(command, command.getScreenKey(), command.getTransitionData()).commit();
        } else {
            fragmentManager.popBackStack();
            localStack.removeLast();
            addFragment(command, command.getScreenKey(), command.getTransitionData());
        }
    }

    private void back() {
        if (localStack.isEmpty()) {
            activity.finish();
        } else {
            fragmentManager.popBackStack();
            localStack.removeLast();
        }
    }

    private void backTo(BackTo command) {
        String key = command.getScreenKey();
        int index = key == null ? -1 : localStack.indexOf(key);
        if (index >= 0) {
            fragmentManager.popBackStack(key, 0);
            while (localStack.size() > index + 1) {
                localStack.removeLast();
            }
        } else if (!localStack.isEmpty()) {
            fragmentManager.popBackStack(localStack.getFirst(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            localStack.clear();
        }
    }

    private void addFragment(Command command, String screenKey, Object data) {
        fragmentTransaction(command, screenKey, data).addToBackStack(screenKey).commit();
        localStack.add(screenKey);
    }

    private FragmentTransaction fragmentTransaction(Command command, String screenKey, Object data) {
        Fragment fragment = createFragment(screenKey, data);
        if (fragment == null) {
            throw new IllegalStateException("No screen for the key " + screenKey);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setupFragmentTransactionAnimation(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
        return transaction.replace(containerId, fragment);
    }
}
