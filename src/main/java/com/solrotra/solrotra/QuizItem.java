/*
 * Parcelable carrier for one pair of choices of a quiz question. PersonalityTestActivity builds
 * these, and they travel between the quiz fragments in argument bundles. The answer is recorded in
 * place with setChoice. writeToParcel and the Parcel constructor must handle the fields in the
 * same order.
 */
package com.solrotra.solrotra;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One pair of choices of a Quiz question, handed between the quiz screens. choice is 0 while
 * unanswered, 1 for the first choice and 2 for the second.
 */
public class QuizItem implements Parcelable {
    private String objectId;
    private String question;
    private String choice1;
    private String choice2;
    private List<String> result;
    private List<String> resultDescription;
    /**
     * Not set by the public constructor, so a new item starts at 0, unanswered.
     */
    private int choice;

    public QuizItem(String objectId, String question, String choice1, String choice2, List<String> result, List<String> resultDescription) {
        this.objectId = objectId;
        this.question = question;
        this.choice1 = choice1;
        this.choice2 = choice2;
        // Null lists become empty ones, so getResult and getResultDescription return non-null
        // lists for items built here.
        this.result = result == null ? new ArrayList<String>() : result;
        this.resultDescription = resultDescription == null ? new ArrayList<String>() : resultDescription;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: four strings, two lists, then
     * the choice. Changing one side alone shifts every later field.
     */
    protected QuizItem(Parcel in) {
        objectId = in.readString();
        question = in.readString();
        choice1 = in.readString();
        choice2 = in.readString();
        result = in.createStringArrayList();
        resultDescription = in.createStringArrayList();
        choice = in.readInt();
    }

    public static final Creator<QuizItem> CREATOR = new Creator<QuizItem>() {
        @Override
        public QuizItem createFromParcel(Parcel in) {
            return new QuizItem(in);
        }

        @Override
        public QuizItem[] newArray(int size) {
            return new QuizItem[size];
        }
    };

    public String getObjectId() {
        return objectId;
    }

    public String getQuestion() {
        return question;
    }

    public String getChoice1() {
        return choice1;
    }

    public String getChoice2() {
        return choice2;
    }

    public List<String> getResult() {
        return result;
    }

    public List<String> getResultDescription() {
        return resultDescription;
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    /**
     * 0, as no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectId);
        dest.writeString(question);
        dest.writeString(choice1);
        dest.writeString(choice2);
        dest.writeStringList(result);
        dest.writeStringList(resultDescription);
        // choice is written too, so answers given so far survive each hand-off in a bundle.
        dest.writeInt(choice);
    }
}
