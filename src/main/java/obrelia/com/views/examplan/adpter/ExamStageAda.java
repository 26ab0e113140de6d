/*
 * Declares ExamStageAda, a class with no fields or methods.
 */
package obrelia.com.views.examplan.adpter;

public class ExamStageAda {
}
