/*
 * Fills in RiskQuestionActivity's twenty questions by picking the second option of each, then
 * follows the submission through the result screen. open() reaches the questionnaire through
 * TestSupport.complianceStep and waits for all twenty questions. answer() scrolls each question
 * into view before clicking, because RecyclerView keeps holders only for laid-out rows. The result
 * screen's button sets a result that the test feeds back to the questionnaire with receiveResult.
 * Restart finishes the questionnaire without setting is_upload_score, while confirm uploads the
 * answers and sets the flag. Submit stays disabled until every question has an answer.
 */
package com.quavovex.ncm.home.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.MPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in's questionnaire has 20 questions; their second options score 47 (稳健型). */
@RunWith(RobolectricTestRunner.class)
public class RiskQuestionActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MPreferences prefs = MPreferences.getInstance(app);

    /** Signed in as tel, opens the questionnaire from the compliance screen once it has the user, and waits for its questions. */
    private RiskQuestionActivity open(String tel, String userId) {
        RiskQuestionActivity risk = TestSupport.complianceStep(tel, userId, R.id.ll_risk);
        RecyclerView list = risk.findViewById(R.id.recyclerView_risk_question);
        TestSupport.waitFor("the questions", () -> list.getAdapter().getItemCount() == 20);
        return risk;
    }

    /** Picks the second option of questions from..to-1. */
    private static void answer(RiskQuestionActivity risk, int from, int to) {
        RecyclerView list = risk.findViewById(R.id.recyclerView_risk_question);
        for (int i = from; i < to; i++) {
            // Without scrolling, findViewHolderForAdapterPosition returns null for rows off
            // screen; the pump lets layout run first.
            list.scrollToPosition(i);
            TestSupport.pump(50);
            ((RadioGroup) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rg_options)).getChildAt(1).performClick();
        }
    }

    @Test
    public void answersAreScoredAndARestartLeavesTheStepUndone() {
        RiskQuestionActivity risk = open("13800000002", "1002");
        answer(risk, 0, 20);
        assertTrue(risk.findViewById(R.id.submit).isEnabled());
        risk.findViewById(R.id.submit).performClick();
        // The next started intent is the result screen, which shows 47 for twenty second options.
        Activity result = TestSupport.launch(TestSupport.nextStarted());
        assertEquals("评估分数：47", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        result.findViewById(R.id.bt_restart).performClick();
        // Robolectric does not deliver activity results on its own, so the result screen's intent
        // and code are handed to the questionnaire.
        shadowOf(risk).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), null);
        assertTrue(risk.isFinishing());
        assertEquals("请您重新开始评估", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("is_upload_score", false));
    }

    @Test
    public void incompleteQuestionnaireSendsNothingAndARefusalIsToasted() {
        // With an empty user id the submit still reaches the server, which answers that the user
        // does not exist.
        RiskQuestionActivity risk = open("13800000009", ""); // the server does not know this phone
        assertFalse(risk.findViewById(R.id.submit).isEnabled());
        answer(risk, 0, 19);
        // With 19 of 20 answered, submit is still disabled.
        assertFalse(risk.findViewById(R.id.submit).isEnabled());
        answer(risk, 19, 20);
        risk.findViewById(R.id.submit).performClick();
        TestSupport.waitFor("the server's error", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the me tab alone (no orders opened): the answers are stored for the user, and reopening shows them. */
    @Test
    public void theStepIsDoneFromTheMeTabAndReopeningShowsTheStoredResult() {
        RiskQuestionActivity risk = open("13800000001", "1001");
        answer(risk, 0, 20);
        risk.findViewById(R.id.submit).performClick();
        Activity result = TestSupport.launch(TestSupport.nextStarted());
        result.findViewById(R.id.bt_confirm).performClick();
        shadowOf(risk).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), null);
        assertEquals("答案上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("is_upload_score", false));

        // Once a score is stored, reopening goes straight to RealScoreResultActivity with the same
        // score and a yyyy-MM-dd date.
        open("13800000001", "1001");
        Activity stored = TestSupport.launch(TestSupport.nextStarted());
        assertEquals(".home.discern.RealScoreResultActivity", stored.getComponentName().getShortClassName());
        assertEquals("评估分数：47", ((TextView) stored.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(((TextView) stored.findViewById(R.id.tv_date)).getText().toString().matches("评估日期：\\d{4}-\\d{2}-\\d{2}"));
    }
}
