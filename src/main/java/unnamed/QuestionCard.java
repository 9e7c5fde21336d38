package unnamed;

/**
 * A question shown as a card, as QuestionCardListener reports its events.
 */
public class QuestionCard {
}
