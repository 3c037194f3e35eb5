/*
 * Holds what is known about one image url: the loading framework, file size, memory size and pixel
 * dimensions. LargePictureManager stores the file size in KB, and MonitorImageLoadingListener
 * passes the memory size in MB.
 */
package perf;

public class LargeImageInfo {

    public String url;
    /**
     * Stays "other" until recordImageInfo stores a framework name, so an entry known only by its
     * file size keeps it.
     */
    public String framework = "other";
    //文件大小
    public double fileSize;
    //占用内存大小
    public double memorySize;

    public int width;
    public int height;

    public double getFileSize() {
        return fileSize;
    }

    public String getFramework() {
        return framework;
    }

    public int getHeight() {
        return height;
    }

    public double getMemorySize() {
        return memorySize;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public void setFramework(String framework) {
        this.framework = framework;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMemorySize(double memorySize) {
        this.memorySize = memorySize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Both sizes print inside single quotes although they are doubles, as in fileSize='200.0'.
     */
    @Override
    public String toString() {
        return "LargeImageInfo{" +
                "framework='" + framework + '\'' +
                ", url='" + url + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", memorySize='" + memorySize + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
