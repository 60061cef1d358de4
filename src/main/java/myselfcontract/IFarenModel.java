/*
 * Two face checks: one for a person by name, card number and image, and one for a legal
 * representative by name, card number, company name and registration number.
 */
package myselfcontract;

public interface IFarenModel {

    void faceRecognition_person(String callType, String name, String cardno, String image);

    void faceRecognition_legal(String callType, String name, String cardno, String entName, String regNo);
}
