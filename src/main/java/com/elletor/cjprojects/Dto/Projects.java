/*
 * Plain holder for one developed project: its title, technology, description and an array of image
 * URLs, each with a getter and a setter.
 */
package com.elletor.cjprojects.Dto;

/**
 * A developed project: its texts and the download URLs of its images.
 */
public class Projects {

    String projectTitle, projectTech, projectDescription;
    /**
     * The setter stores the caller's array as it is, without copying, so later changes to that
     * array show through getImages.
     */
    String[] images;

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public String getProjectTech() {
        return projectTech;
    }

    public void setProjectTech(String projectTech) {
        this.projectTech = projectTech;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }
}
