/*
 * Maps ten full-width or CJK punctuation marks to ASCII, both curly double quotes becoming a plain
 * double quote.
 */
package text;

public class PunctuationConverter {

    public static String normalize(String input){

        return input.replace('，',',')
                .replace('。','.')
                .replace('【','[')
                .replace('】',']')
                .replace('？','?')
                .replace('！','!')
                .replace('（','(')
                .replace('）',')')
                .replace('“','"')
                .replace('”','"');

    }

}
