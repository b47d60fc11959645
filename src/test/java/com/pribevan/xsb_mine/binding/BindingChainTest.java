/*
 * Inflates EditAvatarBinding with an inflater from the Robolectric application and checks that its
 * avatarList field holds the very view that R.id.rv_avatar finds in the inflated root. The test
 * fails if the generated binding and the project layout disagree.
 */
package com.pribevan.xsb_mine.binding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build chain: aapt's R, the project's layout, and a first-commit Binding's own bind(). */
@RunWith(RobolectricTestRunner.class)
public class BindingChainTest {
    @Test
    public void inflatesAndBindsProjectLayout() {
        EditAvatarBinding binding = EditAvatarBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertSame(binding.avatarList, binding.getRoot().findViewById(com.pribevan.xsb_mine.R.id.rv_avatar));
    }
}
