/*
 * Abstract class with no members, so subclasses inherit no state or behavior.
 */
package com.zq.zqbao.feature.question;

public abstract class QuestionFeatureBase {
}
