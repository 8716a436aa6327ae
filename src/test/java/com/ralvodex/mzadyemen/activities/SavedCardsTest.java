/*
 * Covers SavedCardsActivity against a fresh server with a signed-in user. The first test loads the
 * screen, waits for the card adapter and checks the empty list and hidden progress bar. It then
 * taps add-card and waits for the token request to be answered, and asserts nothing was started or
 * saved. The second test skips the network: it puts two cards straight into the screen's list,
 * watches the adapter for removals, and feeds ResponseHandler.onSuccess the same delete answer
 * twice.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ResponseHandler;

import com.ralvodex.binding.model.payment.CardModel;

import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * J22: the saved cards screen, opened as More opens it, loads the user's cards from
 * /api/get-user-cards (none: the stand-in never saves a card) and shows the empty state. Adding
 * a card (the button under the list) asks /api/lannotix for an SDK token; the stand-in declines, so the SDK card form
 * (CustomLannotixActivity) is not opened and no card is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest {
    /**
     * Started and stopped around each test, so request records from one test never reach the next.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void noCardsAreListedAndAddingOneIsDeclined() throws Exception {
        SavedCardsActivity screen = Robolectric.buildActivity(SavedCardsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SavedCardsActivity.class)).setup().get();
        // The screen reads a device id on creation and stays open; both are checked before the
        // list is awaited.
        assertFalse("the device id is read, the screen stays", screen.isFinishing());
        assertNotNull(screen.deviceId);
        // The adapter exists only once the cards request has been answered.
        pump(() -> screen.getCardsAdapter() != null, "the card list");
        assertTrue(server.wasCalled("/api/get-user-cards"));
        assertEquals(0, screen.getCardsAdapter().getItemCount());
        // The empty state is the first child of container_layout.
        shown(((ViewGroup) screen.findViewById(R.id.container_layout)).getChildAt(0), "the empty state");
        assertEquals(View.GONE, screen.getProgressBar().getVisibility());

        shown(screen, R.id.add_card_text).performClick();
        // Both conditions are needed: wasCalled can turn true when the request is made, before the
        // answer is handled and the progress bar hides.
        pump(() -> server.wasCalled("/api/lannotix") && screen.getProgressBar().getVisibility() == View.GONE, "the token answer");
        // Null means the click recorded no started activity at all.
        assertNull("the SDK card form is not opened", shadowOf(screen).getNextStartedActivity());
        assertFalse(server.wasCalled("/api/save-card"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRepeatedDeleteAnswerForTheLastCardTellsTheListOfNoFurtherRemoval() throws Exception {
        SavedCardsActivity screen = Robolectric.buildActivity(SavedCardsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SavedCardsActivity.class)).setup().get();
        pump(() -> screen.getCardsAdapter() != null, "the card list");
        // Gives the list two cards, VISA at position 0 and MASTERCARD at position 1, by adding to
        // the list the adapter shows.
        for (String type : new String[] {"VISA", "MASTERCARD"}) {
            CardModel card = new CardModel();
            card.setCard_type(type);
            screen.getSavedCards().add(card);
        }
        List<Integer> removed = new ArrayList<>();
        // Records the start position of each removal the adapter reports.
        screen.getCardsAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });

        // A delete answer whose success field is 0.
        JSONObject deleted = new JSONObject().put("success", 0);
        // Trace: with [VISA, MASTERCARD] the first answer removes position 1, leaving [VISA]; the
        // second identical answer must report no further removal.
        new ResponseHandler(screen, 1, 1).onSuccess(200, new Header[0], deleted);
        new ResponseHandler(screen, 1, 1).onSuccess(200, new Header[0], deleted);
        assertEquals(1, screen.getSavedCards().size());
        // Exactly one removal event, at position 1, and one card left after both answers.
        assertEquals(List.of(1), removed);
    }
}
