<%-- menu links of the devcontext part --%>
