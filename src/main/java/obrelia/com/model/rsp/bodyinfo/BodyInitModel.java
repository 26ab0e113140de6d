/*
 * Holds one body-composition result record from an initialisation response as a flat set of text
 * values that Gson fills from a JSON object and the rest of the program reads through accessors.
 * Every field is a String, so numbers, dates and ranges stay unparsed until a caller converts
 * them. Under Gson's default field naming, keys that are valid Java identifiers bind to fields of
 * the same spelling; keys containing parentheses, percent signs, hyphens or a leading digit bind
 * through @SerializedName. Accessors only read or write one field each, with no checks, defaults
 * or shared state, so calls may come in any order.
 */
package obrelia.com.model.rsp.bodyinfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * InBody 初始化接口返回数据
 */
public class BodyInitModel implements Serializable {

    /**
     * Fields with no annotation bind to the JSON key spelled exactly like the field, case
     * included, so renaming one changes which key it reads and leaves it null on the next parse
     * without any error.
     */
    private String ID;

    private String Height;

    /**
     * Kept as the raw text from the response; no date format is applied here, so parsing it, and
     * handling a malformed or missing value, is left to the caller.
     */
    private String DateofBirth;

    private String Gender;

    /**
     * A JSON number under this key is read into the String as its text by Gson, so callers must
     * parse before comparing; a missing key leaves null here, not zero.
     */
    private String Age;

    private String MobileNumber;

    private String PhoneNumber;

    private String ZipCode;

    private String Address;

    private String Email;

    private String DateofRegistration;

    private String Memo;

    /**
     * Unannotated, so the response key must read "TestDateTime27" exactly, digits included, for
     * this field to be filled.
     */
    private String TestDateTime27;

    private String Weight;

    /**
     * Parentheses cannot appear in a Java identifier, so the annotation carries the real key; Gson
     * reads and writes only that key for this field, which means the Java name can be renamed
     * freely but the annotation text must match the response character for character.
     */
    @SerializedName("LowerLimit(WeightNormalRange)")
    private String lowerLimitWeightNormalRange;

    /**
     * Lower and upper limits arrive as two separate strings; nothing here checks that both are
     * present or that the lower sits below the upper, so a range check must cope with either side
     * being null.
     */
    @SerializedName("UpperLimit(WeightNormalRange)")
    private String upperLimitWeightNormalRange;

    /**
     * Field order does not affect binding: Gson matches by key, not position, so moving Name
     * between the weight range and the water values changes nothing in parsing.
     */
    private String Name;

    /**
     * The next eight quantities, TBW through PBF, each come as a trio: the value key, then
     * LowerLimit and UpperLimit keys whose inner text repeats the short form, e.g.
     * "TBW(TotalBodyWater)" pairs with "LowerLimit(TBWNormalRange)" and
     * "UpperLimit(TBWNormalRange)".
     */
    @SerializedName("TBW(TotalBodyWater)")
    private String tbwTotalBodyWater;

    @SerializedName("LowerLimit(TBWNormalRange)")
    private String lowerLimitTBWNormalRange;

    @SerializedName("UpperLimit(TBWNormalRange)")
    private String upperLimitTBWNormalRange;

    /**
     * Protein's own key is a plain identifier and binds by field name, while its two limits need
     * annotations, so one trio mixes both binding styles.
     */
    private String Protein;

    @SerializedName("LowerLimit(ProteinNormalRange)")
    private String lowerLimitProteinNormalRange;

    @SerializedName("UpperLimit(ProteinNormalRange)")
    private String upperLimitProteinNormalRange;

    /**
     * Minerals follows the same mix: plain value key, annotated limit keys.
     */
    private String Minerals;

    @SerializedName("LowerLimit(MineralsNormalRange)")
    private String lowerLimitMineralsNormalRange;

    @SerializedName("UpperLimit(MineralsNormalRange)")
    private String upperLimitMineralsNormalRange;

    /**
     * From here to PBF the value key itself contains parentheses, so all three fields in each trio
     * are annotated.
     */
    @SerializedName("BFM(BodyFatMass)")
    private String bfmBodyFatMass;

    @SerializedName("LowerLimit(BFMNormalRange)")
    private String lowerLimitBFMNormalRange;

    @SerializedName("UpperLimit(BFMNormalRange)")
    private String upperLimitBFMNormalRange;

    @SerializedName("FFM(FatFreeMass)")
    private String ffmFatFreeMass;

    @SerializedName("LowerLimit(FFMNormalRange)")
    private String lowerLimitFFMNormalRange;

    @SerializedName("UpperLimit(FFMNormalRange)")
    private String upperLimitFFMNormalRange;

    @SerializedName("SMM(SkeletalMuscleMass)")
    private String smmSkeletalMuscleMass;

    @SerializedName("LowerLimit(SMMNormalRange)")
    private String lowerLimitSMMNormalRange;

    @SerializedName("UpperLimit(SMMNormalRange)")
    private String upperLimitSMMNormalRange;

    /**
     * Comparing these values as strings gives the wrong order once digit counts differ:
     * "9.5".compareTo("10.0") is positive because '9' sorts after '1', so convert to numbers
     * before checking a value against its limits.
     */
    @SerializedName("BMI(BodyMassIndex)")
    private String bmiBodyMassIndex;

    @SerializedName("LowerLimit(BMINormalRange)")
    private String lowerLimitBMINormalRange;

    @SerializedName("UpperLimit(BMINormalRange)")
    private String upperLimitBMINormalRange;

    @SerializedName("PBF(PercentBodyFat)")
    private String pbfPercentBodyFat;

    @SerializedName("LowerLimit(PBFNormalRange)")
    private String lowerLimitPBFNormalRange;

    @SerializedName("UpperLimit(PBFNormalRange)")
    private String upperLimitPBFNormalRange;

    /**
     * Segment values come in pairs: this unannotated field holds the "FFMofRightArm" key and the
     * next field holds "FFM%ofRightArm"; the keys differ only by the percent sign, which a field
     * name cannot contain.
     */
    private String FFMofRightArm;

    /**
     * Gson throws when building its adapter if two fields in one class declare the same JSON name,
     * so each key in a pair like this must stay distinct from its neighbour and from every other
     * field.
     */
    @SerializedName("FFM%ofRightArm")
    private String ffmPercentOfRightArm;

    private String FFMofLeftArm;

    @SerializedName("FFM%ofLeftArm")
    private String ffmPercentOfLeftArm;

    private String FFMofTrunk;

    @SerializedName("FFM%ofTrunk")
    private String ffmPercentOfTrunk;

    private String FFMofRightLeg;

    @SerializedName("FFM%ofRightLeg")
    private String ffmPercentOfRightLeg;

    private String FFMofLeftLeg;

    @SerializedName("FFM%ofLeftLeg")
    private String ffmPercentOfLeftLeg;

    /**
     * Fat mass repeats the segment pattern for right arm, left arm, trunk, right leg and left leg:
     * ten fields in all, five bound by name and five by a "%" annotation.
     */
    private String BFMofRightArm;

    @SerializedName("BFM%ofRightArm")
    private String bfmPercentOfRightArm;

    private String BFMofLeftArm;

    @SerializedName("BFM%ofLeftArm")
    private String bfmPercentOfLeftArm;

    private String BFMofTrunk;

    @SerializedName("BFM%ofTrunk")
    private String bfmPercentOfTrunk;

    private String BFMofRightLeg;

    @SerializedName("BFM%ofRightLeg")
    private String bfmPercentOfRightLeg;

    private String BFMofLeftLeg;

    @SerializedName("BFM%ofLeftLeg")
    private String bfmPercentOfLeftLeg;

    /**
     * InBodyScore through FFMControl are single unannotated values with no limit keys, each bound
     * by exact field spelling.
     */
    private String InBodyScore;

    private String TargetWeight;

    private String WeightControl;

    private String BFMControl;

    private String FFMControl;

    @SerializedName("BMR(BasalMetabolicRate)")
    private String bmrBasalMetabolicRate;

    /**
     * The key holds a hyphen inside the parentheses, "Waist-HipRatio", another character Java
     * names cannot hold.
     */
    @SerializedName("WHR(Waist-HipRatio)")
    private String whrWaistHipRatio;

    @SerializedName("LowerLimit(WHRNormalRange)")
    private String lowerLimitWHRNormalRange;

    @SerializedName("UpperLimit(WHRNormalRange)")
    private String upperLimitWHRNormalRange;

    /**
     * VFL arrives as a single value with no LowerLimit or UpperLimit keys, unlike the trios above.
     */
    @SerializedName("VFL(VisceralFatLevel)")
    private String vflVisceralFatLevel;

    /**
     * ObesityDegree is a plain-name value with annotated limits, the same mix as Protein.
     */
    private String ObesityDegree;

    @SerializedName("LowerLimit(ObesityDegreeNormalRange)")
    private String lowerLimitObesityDegreeNormalRange;

    @SerializedName("UpperLimit(ObesityDegreeNormalRange)")
    private String upperLimitObesityDegreeNormalRange;

    /**
     * These keys start with a digit and contain a hyphen, so all ten impedance fields need
     * annotations: five site tokens, RA, LA, TR, RL and LL, at each of two frequency prefixes.
     */
    @SerializedName("20kHz-RAImpedance")
    private String impedance20kHzRA;

    @SerializedName("20kHz-LAImpedance")
    private String impedance20kHzLA;

    @SerializedName("20kHz-TRImpedance")
    private String impedance20kHzTR;

    @SerializedName("20kHz-RLImpedance")
    private String impedance20kHzRL;

    @SerializedName("20kHz-LLImpedance")
    private String impedance20kHzLL;

    /**
     * The 100kHz group mirrors the 20kHz group site for site, so a reading at one frequency can be
     * paired with the other by matching the site token in the key.
     */
    @SerializedName("100kHz-RAImpedance")
    private String impedance100kHzRA;

    @SerializedName("100kHz-LAImpedance")
    private String impedance100kHzLA;

    @SerializedName("100kHz-TRImpedance")
    private String impedance100kHzTR;

    @SerializedName("100kHz-RLImpedance")
    private String impedance100kHzRL;

    @SerializedName("100kHz-LLImpedance")
    private String impedance100kHzLL;

    /**
     * Unannotated; the lowercase "of" in the middle is part of the key and must match the response
     * exactly.
     */
    private String MeasuredCircumferenceofAbdomen;

    private String GrowthScore;

    /**
     * This value has its own limit keys, separate from ObesityDegree; a response may carry both,
     * and nothing here chooses which one applies.
     */
    private String ObesityDegreeofaChild;

    @SerializedName("LowerLimit(ObesityDegreeofaChildNormalRange)")
    private String lowerLimitObesityDegreeofaChildNormalRange;

    @SerializedName("UpperLimit(ObesityDegreeofaChildNormalRange)")
    private String upperLimitObesityDegreeofaChildNormalRange;

    private String InBodyType;

    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape;
     * adding, removing or retyping a field changes it, and instances serialized before such a
     * change then fail to deserialize.
     */
    @SerializedName("SMI(SkeletalMuscleIndex)")
    private String smiSkeletalMuscleIndex;

    /**
     * Accessors return the field as stored, which is null when the key was absent or held JSON
     * null; nothing substitutes an empty string.
     */
    public String getID() {
        return ID;
    }

    /**
     * Setters assign without trimming or validation; Gson writes fields directly rather than
     * through these methods, so logic added to a setter would not run during parsing.
     */
    public void setID(String value) {
        this.ID = value;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String value) {
        this.Height = value;
    }

    public String getDateofBirth() {
        return DateofBirth;
    }

    public void setDateofBirth(String value) {
        this.DateofBirth = value;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String value) {
        this.Gender = value;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String value) {
        this.Age = value;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String value) {
        this.MobileNumber = value;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String value) {
        this.PhoneNumber = value;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String value) {
        this.ZipCode = value;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String value) {
        this.Address = value;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getDateofRegistration() {
        return DateofRegistration;
    }

    public void setDateofRegistration(String value) {
        this.DateofRegistration = value;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String value) {
        this.Memo = value;
    }

    public String getTestDateTime27() {
        return TestDateTime27;
    }

    public void setTestDateTime27(String value) {
        this.TestDateTime27 = value;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String value) {
        this.Weight = value;
    }

    /**
     * Returns lowerLimitWeightNormalRange; method names play no part in JSON binding, since Gson
     * uses the field and its annotation, so renaming these accessors affects only callers.
     */
    public String get_$LowerLimitWeightNormalRange106() {
        return lowerLimitWeightNormalRange;
    }

    public void set_$LowerLimitWeightNormalRange106(String value) {
        this.lowerLimitWeightNormalRange = value;
    }

    public String get_$UpperLimitWeightNormalRange51() {
        return upperLimitWeightNormalRange;
    }

    public void set_$UpperLimitWeightNormalRange51(String value) {
        this.upperLimitWeightNormalRange = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    /**
     * Returns the value read from the "TBW(TotalBodyWater)" key.
     */
    public String get_$TBWTotalBodyWater186() {
        return tbwTotalBodyWater;
    }

    public void set_$TBWTotalBodyWater186(String value) {
        this.tbwTotalBodyWater = value;
    }

    public String get_$LowerLimitTBWNormalRange189() {
        return lowerLimitTBWNormalRange;
    }

    public void set_$LowerLimitTBWNormalRange189(String value) {
        this.lowerLimitTBWNormalRange = value;
    }

    public String get_$UpperLimitTBWNormalRange275() {
        return upperLimitTBWNormalRange;
    }

    public void set_$UpperLimitTBWNormalRange275(String value) {
        this.upperLimitTBWNormalRange = value;
    }

    public String getProtein() {
        return Protein;
    }

    public void setProtein(String value) {
        this.Protein = value;
    }

    public String get_$LowerLimitProteinNormalRange56() {
        return lowerLimitProteinNormalRange;
    }

    public void set_$LowerLimitProteinNormalRange56(String value) {
        this.lowerLimitProteinNormalRange = value;
    }

    public String get_$UpperLimitProteinNormalRange82() {
        return upperLimitProteinNormalRange;
    }

    public void set_$UpperLimitProteinNormalRange82(String value) {
        this.upperLimitProteinNormalRange = value;
    }

    public String getMinerals() {
        return Minerals;
    }

    public void setMinerals(String value) {
        this.Minerals = value;
    }

    public String get_$LowerLimitMineralsNormalRange17() {
        return lowerLimitMineralsNormalRange;
    }

    public void set_$LowerLimitMineralsNormalRange17(String value) {
        this.lowerLimitMineralsNormalRange = value;
    }

    public String get_$UpperLimitMineralsNormalRange236() {
        return upperLimitMineralsNormalRange;
    }

    public void set_$UpperLimitMineralsNormalRange236(String value) {
        this.upperLimitMineralsNormalRange = value;
    }

    /**
     * Returns the value read from the "BFM(BodyFatMass)" key, not any of the per-segment BFM
     * values further down.
     */
    public String get_$BFMBodyFatMass286() {
        return bfmBodyFatMass;
    }

    public void set_$BFMBodyFatMass286(String value) {
        this.bfmBodyFatMass = value;
    }

    public String get_$LowerLimitBFMNormalRange211() {
        return lowerLimitBFMNormalRange;
    }

    public void set_$LowerLimitBFMNormalRange211(String value) {
        this.lowerLimitBFMNormalRange = value;
    }

    public String get_$UpperLimitBFMNormalRange3() {
        return upperLimitBFMNormalRange;
    }

    public void set_$UpperLimitBFMNormalRange3(String value) {
        this.upperLimitBFMNormalRange = value;
    }

    public String get_$FFMFatFreeMass182() {
        return ffmFatFreeMass;
    }

    public void set_$FFMFatFreeMass182(String value) {
        this.ffmFatFreeMass = value;
    }

    public String get_$LowerLimitFFMNormalRange155() {
        return lowerLimitFFMNormalRange;
    }

    public void set_$LowerLimitFFMNormalRange155(String value) {
        this.lowerLimitFFMNormalRange = value;
    }

    public String get_$UpperLimitFFMNormalRange22() {
        return upperLimitFFMNormalRange;
    }

    public void set_$UpperLimitFFMNormalRange22(String value) {
        this.upperLimitFFMNormalRange = value;
    }

    public String get_$SMMSkeletalMuscleMass37() {
        return smmSkeletalMuscleMass;
    }

    public void set_$SMMSkeletalMuscleMass37(String value) {
        this.smmSkeletalMuscleMass = value;
    }

    public String get_$LowerLimitSMMNormalRange253() {
        return lowerLimitSMMNormalRange;
    }

    public void set_$LowerLimitSMMNormalRange253(String value) {
        this.lowerLimitSMMNormalRange = value;
    }

    public String get_$UpperLimitSMMNormalRange22() {
        return upperLimitSMMNormalRange;
    }

    public void set_$UpperLimitSMMNormalRange22(String value) {
        this.upperLimitSMMNormalRange = value;
    }

    /**
     * Returns the BMI text exactly as received; any numeric comparison with the two limits below
     * needs parsing first.
     */
    public String get_$BMIBodyMassIndex225() {
        return bmiBodyMassIndex;
    }

    public void set_$BMIBodyMassIndex225(String value) {
        this.bmiBodyMassIndex = value;
    }

    public String get_$LowerLimitBMINormalRange24() {
        return lowerLimitBMINormalRange;
    }

    public void set_$LowerLimitBMINormalRange24(String value) {
        this.lowerLimitBMINormalRange = value;
    }

    public String get_$UpperLimitBMINormalRange193() {
        return upperLimitBMINormalRange;
    }

    public void set_$UpperLimitBMINormalRange193(String value) {
        this.upperLimitBMINormalRange = value;
    }

    public String get_$PBFPercentBodyFat242() {
        return pbfPercentBodyFat;
    }

    public void set_$PBFPercentBodyFat242(String value) {
        this.pbfPercentBodyFat = value;
    }

    public String get_$LowerLimitPBFNormalRange92() {
        return lowerLimitPBFNormalRange;
    }

    public void set_$LowerLimitPBFNormalRange92(String value) {
        this.lowerLimitPBFNormalRange = value;
    }

    public String get_$UpperLimitPBFNormalRange12() {
        return upperLimitPBFNormalRange;
    }

    public void set_$UpperLimitPBFNormalRange12(String value) {
        this.upperLimitPBFNormalRange = value;
    }

    public String getFFMofRightArm() {
        return FFMofRightArm;
    }

    public void setFFMofRightArm(String value) {
        this.FFMofRightArm = value;
    }

    /**
     * Returns ffmPercentOfRightArm, the "FFM%ofRightArm" value, not FFMofRightArm, whose accessor
     * is getFFMofRightArm just above; the two accessor names differ only in prefix and one
     * letter's case, so the wrong pick silently swaps the two values.
     */
    public String get_$FFMOfRightArm201() {
        return ffmPercentOfRightArm;
    }

    public void set_$FFMOfRightArm201(String value) {
        this.ffmPercentOfRightArm = value;
    }

    public String getFFMofLeftArm() {
        return FFMofLeftArm;
    }

    public void setFFMofLeftArm(String value) {
        this.FFMofLeftArm = value;
    }

    public String get_$FFMOfLeftArm280() {
        return ffmPercentOfLeftArm;
    }

    public void set_$FFMOfLeftArm280(String value) {
        this.ffmPercentOfLeftArm = value;
    }

    public String getFFMofTrunk() {
        return FFMofTrunk;
    }

    public void setFFMofTrunk(String value) {
        this.FFMofTrunk = value;
    }

    public String get_$FFMOfTrunk232() {
        return ffmPercentOfTrunk;
    }

    public void set_$FFMOfTrunk232(String value) {
        this.ffmPercentOfTrunk = value;
    }

    public String getFFMofRightLeg() {
        return FFMofRightLeg;
    }

    public void setFFMofRightLeg(String value) {
        this.FFMofRightLeg = value;
    }

    public String get_$FFMOfRightLeg284() {
        return ffmPercentOfRightLeg;
    }

    public void set_$FFMOfRightLeg284(String value) {
        this.ffmPercentOfRightLeg = value;
    }

    public String getFFMofLeftLeg() {
        return FFMofLeftLeg;
    }

    public void setFFMofLeftLeg(String value) {
        this.FFMofLeftLeg = value;
    }

    public String get_$FFMOfLeftLeg214() {
        return ffmPercentOfLeftLeg;
    }

    public void set_$FFMOfLeftLeg214(String value) {
        this.ffmPercentOfLeftLeg = value;
    }

    public String getBFMofRightArm() {
        return BFMofRightArm;
    }

    public void setBFMofRightArm(String value) {
        this.BFMofRightArm = value;
    }

    /**
     * Returns bfmPercentOfRightArm from the "BFM%ofRightArm" key; getBFMofRightArm above returns
     * the unannotated value, following the same pairing as the fat-free segments.
     */
    public String get_$BFMOfRightArm115() {
        return bfmPercentOfRightArm;
    }

    public void set_$BFMOfRightArm115(String value) {
        this.bfmPercentOfRightArm = value;
    }

    public String getBFMofLeftArm() {
        return BFMofLeftArm;
    }

    public void setBFMofLeftArm(String value) {
        this.BFMofLeftArm = value;
    }

    public String get_$BFMOfLeftArm228() {
        return bfmPercentOfLeftArm;
    }

    public void set_$BFMOfLeftArm228(String value) {
        this.bfmPercentOfLeftArm = value;
    }

    public String getBFMofTrunk() {
        return BFMofTrunk;
    }

    public void setBFMofTrunk(String value) {
        this.BFMofTrunk = value;
    }

    public String get_$BFMOfTrunk23() {
        return bfmPercentOfTrunk;
    }

    public void set_$BFMOfTrunk23(String value) {
        this.bfmPercentOfTrunk = value;
    }

    public String getBFMofRightLeg() {
        return BFMofRightLeg;
    }

    public void setBFMofRightLeg(String value) {
        this.BFMofRightLeg = value;
    }

    public String get_$BFMOfRightLeg144() {
        return bfmPercentOfRightLeg;
    }

    public void set_$BFMOfRightLeg144(String value) {
        this.bfmPercentOfRightLeg = value;
    }

    public String getBFMofLeftLeg() {
        return BFMofLeftLeg;
    }

    public void setBFMofLeftLeg(String value) {
        this.BFMofLeftLeg = value;
    }

    public String get_$BFMOfLeftLeg50() {
        return bfmPercentOfLeftLeg;
    }

    public void set_$BFMOfLeftLeg50(String value) {
        this.bfmPercentOfLeftLeg = value;
    }

    public String getInBodyScore() {
        return InBodyScore;
    }

    public void setInBodyScore(String value) {
        this.InBodyScore = value;
    }

    public String getTargetWeight() {
        return TargetWeight;
    }

    public void setTargetWeight(String value) {
        this.TargetWeight = value;
    }

    public String getWeightControl() {
        return WeightControl;
    }

    public void setWeightControl(String value) {
        this.WeightControl = value;
    }

    public String getBFMControl() {
        return BFMControl;
    }

    public void setBFMControl(String value) {
        this.BFMControl = value;
    }

    public String getFFMControl() {
        return FFMControl;
    }

    public void setFFMControl(String value) {
        this.FFMControl = value;
    }

    public String get_$BMRBasalMetabolicRate271() {
        return bmrBasalMetabolicRate;
    }

    public void set_$BMRBasalMetabolicRate271(String value) {
        this.bmrBasalMetabolicRate = value;
    }

    public String get_$WHRWaistHipRatio291() {
        return whrWaistHipRatio;
    }

    public void set_$WHRWaistHipRatio291(String value) {
        this.whrWaistHipRatio = value;
    }

    public String get_$LowerLimitWHRNormalRange213() {
        return lowerLimitWHRNormalRange;
    }

    public void set_$LowerLimitWHRNormalRange213(String value) {
        this.lowerLimitWHRNormalRange = value;
    }

    public String get_$UpperLimitWHRNormalRange144() {
        return upperLimitWHRNormalRange;
    }

    public void set_$UpperLimitWHRNormalRange144(String value) {
        this.upperLimitWHRNormalRange = value;
    }

    /**
     * Returns the lone VFL value; there are no limit accessors to pair it with.
     */
    public String get_$VFLVisceralFatLevel89() {
        return vflVisceralFatLevel;
    }

    public void set_$VFLVisceralFatLevel89(String value) {
        this.vflVisceralFatLevel = value;
    }

    public String getObesityDegree() {
        return ObesityDegree;
    }

    public void setObesityDegree(String value) {
        this.ObesityDegree = value;
    }

    public String get_$LowerLimitObesityDegreeNormalRange322() {
        return lowerLimitObesityDegreeNormalRange;
    }

    public void set_$LowerLimitObesityDegreeNormalRange322(String value) {
        this.lowerLimitObesityDegreeNormalRange = value;
    }

    public String get_$UpperLimitObesityDegreeNormalRange51() {
        return upperLimitObesityDegreeNormalRange;
    }

    public void set_$UpperLimitObesityDegreeNormalRange51(String value) {
        this.upperLimitObesityDegreeNormalRange = value;
    }

    /**
     * Returns impedance20kHzRA, the value read from the "20kHz-RAImpedance" key; null if the
     * response omitted it.
     */
    public String get_$20kHzRAImpedance() {
        return impedance20kHzRA;
    }

    public void set_$20kHzRAImpedance(String value) {
        this.impedance20kHzRA = value;
    }

    public String get_$20kHzLAImpedance() {
        return impedance20kHzLA;
    }

    public void set_$20kHzLAImpedance(String value) {
        this.impedance20kHzLA = value;
    }

    public String get_$20kHzTRImpedance() {
        return impedance20kHzTR;
    }

    public void set_$20kHzTRImpedance(String value) {
        this.impedance20kHzTR = value;
    }

    public String get_$20kHzRLImpedance() {
        return impedance20kHzRL;
    }

    public void set_$20kHzRLImpedance(String value) {
        this.impedance20kHzRL = value;
    }

    public String get_$20kHzLLImpedance() {
        return impedance20kHzLL;
    }

    public void set_$20kHzLLImpedance(String value) {
        this.impedance20kHzLL = value;
    }

    /**
     * Returns impedance100kHzRA, read from "100kHz-RAImpedance"; it shares its site token with
     * get_$20kHzRAImpedance above.
     */
    public String get_$100kHzRAImpedance() {
        return impedance100kHzRA;
    }

    public void set_$100kHzRAImpedance(String value) {
        this.impedance100kHzRA = value;
    }

    public String get_$100kHzLAImpedance() {
        return impedance100kHzLA;
    }

    public void set_$100kHzLAImpedance(String value) {
        this.impedance100kHzLA = value;
    }

    public String get_$100kHzTRImpedance() {
        return impedance100kHzTR;
    }

    public void set_$100kHzTRImpedance(String value) {
        this.impedance100kHzTR = value;
    }

    public String get_$100kHzRLImpedance() {
        return impedance100kHzRL;
    }

    public void set_$100kHzRLImpedance(String value) {
        this.impedance100kHzRL = value;
    }

    public String get_$100kHzLLImpedance() {
        return impedance100kHzLL;
    }

    public void set_$100kHzLLImpedance(String value) {
        this.impedance100kHzLL = value;
    }

    public String getMeasuredCircumferenceofAbdomen() {
        return MeasuredCircumferenceofAbdomen;
    }

    public void setMeasuredCircumferenceofAbdomen(String value) {
        this.MeasuredCircumferenceofAbdomen = value;
    }

    public String getGrowthScore() {
        return GrowthScore;
    }

    public void setGrowthScore(String value) {
        this.GrowthScore = value;
    }

    public String getObesityDegreeofaChild() {
        return ObesityDegreeofaChild;
    }

    public void setObesityDegreeofaChild(String value) {
        this.ObesityDegreeofaChild = value;
    }

    /**
     * Returns the child-specific lower limit, independent of
     * get_$LowerLimitObesityDegreeNormalRange322 above.
     */
    public String get_$LowerLimitObesityDegreeofaChildNormalRange274() {
        return lowerLimitObesityDegreeofaChildNormalRange;
    }

    public void set_$LowerLimitObesityDegreeofaChildNormalRange274(String value) {
        this.lowerLimitObesityDegreeofaChildNormalRange = value;
    }

    public String get_$UpperLimitObesityDegreeofaChildNormalRange318() {
        return upperLimitObesityDegreeofaChildNormalRange;
    }

    public void set_$UpperLimitObesityDegreeofaChildNormalRange318(String value) {
        this.upperLimitObesityDegreeofaChildNormalRange = value;
    }

    public String getInBodyType() {
        return InBodyType;
    }

    public void setInBodyType(String value) {
        this.InBodyType = value;
    }

    /**
     * Returns the "SMI(SkeletalMuscleIndex)" value, the last field the JSON can fill; like the
     * others it is null when the key is absent.
     */
    public String get_$SMISkeletalMuscleIndex7() {
        return smiSkeletalMuscleIndex;
    }

    public void set_$SMISkeletalMuscleIndex7(String value) {
        this.smiSkeletalMuscleIndex = value;
    }

}
