/*
 * Times app setup with System.currentTimeMillis. beginSetup and endSetup bracket the whole setup,
 * beginStep and endStep bracket one step, and endSetup then fills the StartupRecord. endStep must
 * run before endSetup for the step to count.
 */
package startup;

import metrics.StartupRecord;

public class StartupTimer {


    public StartupRecord record = new StartupRecord();

    public long startTime;
    public long setupCost;
    public long stepStart;
    public long stepCost;

    public void beginSetup() {

        startTime = System.currentTimeMillis();
    }

    public void beginStep() {

        stepStart = System.currentTimeMillis();
    }

    public void endStep() {

        stepCost = System.currentTimeMillis() - stepStart;
    }

    public void endSetup() {

        setupCost = System.currentTimeMillis() - startTime;
        fillRecord();
    }

    public void fillRecord() {

        record.label = "App Setup Cost";
        // The cost is the sum of both spans: 800 ms of setup and a 200 ms step give 1000.
        record.cost = stepCost + setupCost;
        record.type = 0;
        record.timestamp = System.currentTimeMillis();
    }


    public StartupRecord getRecord() {
        return record;
    }

    public long getStepCost() {
        return stepCost;
    }


    public long getSetupCost() {
        return setupCost;
    }
}
