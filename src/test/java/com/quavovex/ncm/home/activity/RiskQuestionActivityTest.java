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
import com.quavovex.ncm.comm.MyApplication;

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

    /** Opens the questionnaire from the compliance screen and waits for its questions. */
    private RiskQuestionActivity open() {
        TestSupport.server();
        TestSupport.launch(new Intent(app, ComplicanceCertificationActivity.class)).findViewById(R.id.ll_risk).performClick();
        RiskQuestionActivity risk = TestSupport.launch(TestSupport.nextStarted());
        RecyclerView list = risk.findViewById(R.id.recyclerView_risk_question);
        TestSupport.waitFor("the questions", () -> list.getAdapter().getItemCount() == 20);
        return risk;
    }

    /** Picks the second option of questions from..to-1. */
    private static void answer(RiskQuestionActivity risk, int from, int to) {
        RecyclerView list = risk.findViewById(R.id.recyclerView_risk_question);
        for (int i = from; i < to; i++) {
            list.scrollToPosition(i);
            TestSupport.pump(50);
            ((RadioGroup) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rg_options)).getChildAt(1).performClick();
        }
    }

    @Test
    public void answersAreScoredAndTheAnswerMarksTheStepDoneOrStartsAgain() {
        prefs.setString("upload_user_id", "1001");
        for (int button : new int[]{R.id.bt_restart, R.id.bt_confirm}) {
            RiskQuestionActivity risk = open();
            answer(risk, 0, 20);
            assertTrue(risk.findViewById(R.id.submit).isEnabled());
            risk.findViewById(R.id.submit).performClick();
            Activity result = TestSupport.launch(TestSupport.nextStarted());
            assertEquals("评估分数：47", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
            result.findViewById(button).performClick();
            shadowOf(risk).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), null);
            assertTrue(risk.isFinishing());
            assertEquals(button == R.id.bt_confirm ? "答案上传成功" : "请您重新开始评估", ShadowToast.getTextOfLatestToast());
            assertEquals(button == R.id.bt_confirm, prefs.getBoolean("is_upload_score", false));
        }
    }

    @Test
    public void incompleteQuestionnaireSendsNothingAndARefusalIsToasted() {
        RiskQuestionActivity risk = open(); // no upload_user_id: the server does not know the user
        risk.findViewById(R.id.submit).performClick(); // before any answer
        answer(risk, 0, 19);
        assertFalse(risk.findViewById(R.id.submit).isEnabled());
        risk.findViewById(R.id.submit).performClick();
        TestSupport.pump(300);
        assertNull(shadowOf(app).getNextStartedActivity());
        answer(risk, 19, 20);
        risk.findViewById(R.id.submit).performClick();
        TestSupport.waitFor("the server's error", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anAssessedUserIsShownTheResult() {
        MyApplication.getInstance().getmUser().setmAnswerId("E1001-1");
        open();
        assertEquals(".home.discern.RealScoreResultActivity", TestSupport.nextStarted().getComponent().getShortClassName());
    }
}
