<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Mock接口数据管理</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>Mock接口数据管理</h3>
<p>此页没有数据接口（控制器只返回页面）。</p>
</body>
</html>
